package app.base.util

object ShareErrorConsumer : e.a.u0.g_2<Throwable> {
        @Throws(Exception::class)
        override fun accept(e: Throwable) {
            // Only logs; no share is attempted after an image load failure.
            AppLog.log("分享失败$e")
        }
    }
