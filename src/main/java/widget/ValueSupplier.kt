/*
 * Returns NewsRepository.instance as one access point for widget code.
 */
package widget

import app.repository.offline.NewsRepository

fun getMain() = NewsRepository.instance
