package app.di.engine

import android.content.Context
import app.di.helper.AppFolders
import app.stitch.ScreenshotExporter
import app.stitch.StitchMode
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.nio.ByteBuffer
import java.util.UUID

/**
 * Extends [RenderScriptScrollDetector] to store its state and its raw shift data into files.
 *
 * @property outputFile folder that receives the stored files
 */
class LearningStore(context: Context, folders: AppFolders) : RenderScriptScrollDetector(context), ScreenshotExporter {
	init {
		scrollMode = StitchMode.Learning
	}

	/**
	 * Each instance writes into its own random subfolder of "learning", so separate runs never
	 * share files.
	 */
	override var outputFile: File = File(folders.getSubFolder("learning"), UUID.randomUUID().toString()).also { it.mkdirs() }

	override fun removeItem(item: String) {
		// File layout: one marker byte, then big-endian ints for width, height, element size and
		// frame count, then the buffer.
		val out = FileOutputStream(File(outputFile, item))

		// save format marker
		out.write(1)
		// save size of each picture, element size and frame count
		out.writeInt(imageWidth)
		out.writeInt(imageHeight)
		// Element size is written as the constant 8; reading skips this field without checking it.
		out.writeInt(8)
		out.writeInt(countedFrames)

		// Differentiates the current frame in place, so the buffer written next holds derivative
		// data, not the raw frame.
		scrollScript.forEach_differentiate(nextScreenshotAlloc)

		out.channel.write(nextScreenshotAlloc.byteBuffer)
		out.close()
	}

	override fun setTitle(item: String) {
		val input = FileInputStream(File(outputFile, item))

		// skip format marker
		input.read()
		val width = input.readInt()
		val height = input.readInt()

		// The check comes after width and height are read, so a failure leaves the stream open.
		if (!ready)
			throw IllegalStateException("Was not initialized")

		if (width != imageWidth || height != imageHeight)
			throw IllegalStateException("Was initialized with different settings")

		// skip element size
		input.readInt()

		countedFrames = input.readInt()
		// Reads straight into the allocation's buffer; the file must come from a detector with the
		// same dimensions.
		input.channel.read(nextScreenshotAlloc.byteBuffer)
		// load last frame
		scrollScript.forEach_byteToShort(nextScreenshotAlloc)

		input.close()
	}

	override fun trackEvent(fileName: String, additionalInfo: Map<String, String>) {
		val samplesPerProgression = absoluteVerticalShiftAlloc.type.count
		val absoluteShifts = IntArray(samplesPerProgression)
		val normalizedShifts = FloatArray(normalizedVerticalShiftAlloc.type.count)
		val derivedShifts = FloatArray(derivedVerticalShiftAlloc.type.count)
		absoluteVerticalShiftAlloc.copyTo(absoluteShifts)
		normalizedVerticalShiftAlloc.copyTo(normalizedShifts)
		derivedVerticalShiftAlloc.copyTo(derivedShifts)

		val out = FileOutputStream(File(outputFile, fileName))
		val maxShiftPossible = imageHeight

		out.apply {
			// add info text
			write("header\n".toByteArray())
			for ((key, value) in additionalInfo) {
				write("$key;$value\n".toByteArray())
			}
			write("data".toByteArray())

			// add raw data
			for (i in 0 until samplesPerProgression) {
				write("\n".toByteArray())
				// Index i maps to a signed shift i minus imageHeight, e.g. i 0 with height 1000
				// gives -1000; dots become commas for decimal-comma spreadsheets.
				val line = "${i};${i - maxShiftPossible};${absoluteShifts[i]};${normalizedShifts[i]};${derivedShifts[i]}".replace(".", ",")
				write(line.toByteArray())
			}

			close()
		}

		out.close()
	}

	/**
	 * Reading an Int from the stream directly. Blocking operation.
	 */
	fun InputStream.readInt(): Int {
		// ByteBuffer defaults to big-endian, matching writeInt; a -1 from end of stream becomes
		// byte 0xFF, not an error.
		val bytes = ByteBuffer.allocate(4)

		repeat(bytes.capacity()) {
			bytes.put(this@readInt.read().toByte())
		}

		bytes.rewind()

		return bytes.int
	}

	/**
	 * Writing an Int directly to the stream. Blocking operation.
	 */
	fun OutputStream.writeInt(integer: Int) {
		// Writes the four bytes most significant first, the order readInt expects.
		val bytes = ByteBuffer.allocate(4).putInt(integer)

		bytes.rewind()

		repeat(bytes.capacity()) {
			this.write(bytes[it].toInt())
		}
	}
}
