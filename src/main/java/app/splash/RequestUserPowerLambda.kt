package app.splash

import app.net.errors.NewsApiService

// Lambda for requestFlow: getUserPower
private val requestUserPower = NewsApiService::getUserPower
