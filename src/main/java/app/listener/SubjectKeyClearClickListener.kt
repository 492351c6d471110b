/*
 * Type 0 rebuilds a value on the outer object's L0 and then dismisses D; other types empty the
 * binding's etKey field.
 */
package app.listener

import android.view.View
import androidx.media3.ui.c_2
import app.binding.SearchPanelBinding2

class SubjectKeyClearClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View) {
        when(type){
            0->{
                val p = owner as c_2.i_2

                // Nothing happens, not even the dismissal, when L0 is null or command 29 is
                // unavailable.
                p.outer.L0?.takeIf {
                    it.isCommandAvailable(29)
                }?.let { player ->
                    val current = player.g()
                    player.a(
                        current.buildUpon()
                            .b(3)
                            .d()
                            .a()
                    )
                    p.outer.D.dismiss()
                }

            }
            else->{
                val p = owner as SearchPanelBinding2
                // An already empty field is left untouched.
                if (p.etKey.length() > 0) {
                    p.etKey.setText(null)
                }
            }
        }

    }
}
