package stubserver

/**
 * One server replacement on this machine for all the tests of a run, the app pointed at it before its
 * client is built (ApiClient reads the base URL once).
 */
object LocalServer {
    val server: NewsServer by lazy {
        NewsServer.start(0).also { System.setProperty("brivobex.baseUrl", it.baseUrl()) }
    }
}
