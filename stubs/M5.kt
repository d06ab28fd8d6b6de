// Stand-in for the mobile_scanner plugin's scanner, plugin handler and failure listener.
package M5

import android.graphics.Bitmap
import com.google.android.gms.tasks.OnFailureListener
import com.google.mlkit.vision.barcode.BarcodeScanner
import com.google.zxing.Result
import M.E_2
import N5.c_2

class n_2(val onCodes: (List<Result>, Bitmap?) -> Unit, val onError: (Exception) -> Unit) {
    var k: BarcodeScanner? = null
    var m = false
    var q = false
    var r = c_2.NORMAL
    var s = 250L
    var h_2: E_2? = null
}

class s_2(var x0: n_2?)

class y_2 : Exception("No camera is bound")

class h(private val scanner: n_2, val kind: Int) : OnFailureListener {
    override fun onFailure(e: Exception) = scanner.onError(e)
}
