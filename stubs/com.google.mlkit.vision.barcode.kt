// Stand-in for ML Kit's barcode client, decoding with ZXing, and its zoom callback.
package com.google.mlkit.vision.barcode

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.zxing.BinaryBitmap
import com.google.zxing.MultiFormatReader
import com.google.zxing.NotFoundException
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.Result
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.multi.GenericMultipleBarcodeReader

class ZoomSuggestionOptions {
    interface ZoomCallback { fun setZoom(zoomRatio: Float): Boolean }
}

open class BarcodeScanner {
    /**
     * Decodes at once with ZXing into an already finished task; ML Kit's BarcodeScanner is an
     * interface whose process works asynchronously.
     */
    open fun process(image: InputImage): Task<List<Result>> {
        val bitmap = image.bitmap
        val pixels = IntArray(bitmap.width * bitmap.height)
        bitmap.getPixels(pixels, 0, bitmap.width, 0, 0, bitmap.width, bitmap.height)
        val binary = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(bitmap.width, bitmap.height, pixels)))
        val codes = try {
            GenericMultipleBarcodeReader(MultiFormatReader()).decodeMultiple(binary).toList()
        } catch (e: NotFoundException) {
            emptyList()
        }
        return Tasks.forResult(codes)
    }
}
