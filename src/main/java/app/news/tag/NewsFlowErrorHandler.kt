/*
 * Holds a throwable; handle only reads its message and returns.
 */
package app.news.tag

class NewsFlowErrorHandler (val error : Throwable) {
     fun handle() {
        error.message
    }
}
