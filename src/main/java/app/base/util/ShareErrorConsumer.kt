/*
 * Logs an error, with its text, as a share failure.
 */
package app.base.util

object ShareErrorConsumer : io.reactivex.functions.Consumer<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            AppLog.log("分享失败$e")
        }
    }
