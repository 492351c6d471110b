package notice

import androidx.recyclerview.widget.RecyclerView
import app.binding.LinearRootBinding

/** Holder of the divider row between new and read notices; it binds no data. */
class PushNotifyTask(val binding: LinearRootBinding) : RecyclerView.ViewHolder(binding.root)
