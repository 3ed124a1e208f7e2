/*
 * Runtime exception pairing an error code with its message; "error" tags request failures.
 */
package com.beans.base.rx

class ServerException(val errorCode: String, message: String) : RuntimeException(message) {

    companion object {
        const val ERROR_CODE_SYSTEM = "error"
    }
}
