package util

import java.util.concurrent.ConcurrentLinkedDeque

/**
 * A deque that may be read and changed from several threads at once: iterating it while another
 * thread adds or removes never throws ConcurrentModificationException.
 */
class SafeDeque<E> : ConcurrentLinkedDeque<E>()
