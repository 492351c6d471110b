/*
 * Forwards clicks by type to NewsClickListener's static handler, to the card cover as a
 * programmatic click, or to a WeatherItem tips popup anchored on its qaIcon.
 */
package app.listener

import android.view.View
import app.binding.NewsCardBinding2
import com.zaldatix.android.brivobex.weather.widget.WeatherItem

class WeatherClickListener(val owner:Any,val type:Int):View.OnClickListener {

    override fun onClick(v: View ) {

       when(type){
           0->{
               val p = owner as NewsClickListener
               NewsClickListener.onViewClicked(p, v)
           }
           1->{
               val p = owner as NewsCardBinding2
               p.coverCard.performClick()
           }
           else->{
               val p = owner as WeatherItem
               p.showTipsPopup(p.context, p.binding.qaIcon)
           }
       }

    }
}
