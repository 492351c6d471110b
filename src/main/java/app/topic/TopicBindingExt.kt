package app.topic

import androidx.viewbinding.ViewBinding
import app.binding.NewsListBinding3

// TopicFragment keeps its binding as a plain ViewBinding; it is always a NewsListBinding3.
internal val ViewBinding.refreshLayout get() = (this as NewsListBinding3).refreshLayout
internal val ViewBinding.rootLayout get() = (this as NewsListBinding3).rootLayout
internal val ViewBinding.newsList get() = (this as NewsListBinding3).newsList
internal val ViewBinding.mainMenu get() = (this as NewsListBinding3).mainMenu
