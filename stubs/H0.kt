// Stand-in for the mobile_scanner plugin's scan success handler.
package H0

import android.graphics.Bitmap
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.Result
import G.z0_2
import M5.n_2
import kotlin.jvm.internal.Ref

class a_2(
    private val scanner: n_2,
    private val frame: z0_2,
    val inputImage: InputImage,
    private val ref: Ref.ObjectRef<Any?>,
    val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(codes: Any?) {
        scanner.onCodes(codes as List<Result>, ref.element as Bitmap?)
        frame.close()
    }
}
