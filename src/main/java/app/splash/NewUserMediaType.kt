/*
 * Subclassing Gson's TypeToken captures NewUserMedia as a Type for parsing.
 */
package app.splash

import com.google.gson.reflect.TypeToken
import com.zaldatix.android.brivobex.model.NewUserMedia

class NewUserMediaType : TypeToken<NewUserMedia>()
