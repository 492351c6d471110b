package app.util

import reflect.TypeToken

class MeViewModel: TypeToken<String>()
