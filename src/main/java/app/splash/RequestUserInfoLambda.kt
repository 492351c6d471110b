package app.splash

import app.net.errors.NewsApiService

// Lambda for requestFlow: getUserInfo
private val requestUserInfo = NewsApiService::getUserInfo
