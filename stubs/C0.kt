// Stand-in for the mobile_scanner plugin's success listener.
package C0

import com.google.android.gms.tasks.OnSuccessListener

class d_2(private val function: (Any?) -> Unit, val kind: Int) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) = function(result)
}
