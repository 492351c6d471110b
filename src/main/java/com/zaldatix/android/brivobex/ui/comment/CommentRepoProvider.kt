/*
 * Returns the shared NewsRepository from its companion each time it is invoked.
 */
package com.zaldatix.android.brivobex.ui.comment

import app.repository.offline.NewsRepository

object CommentRepoProvider : () -> NewsRepository {
    override fun invoke(): NewsRepository {
        return NewsRepository.Companion.repository
    }
}
