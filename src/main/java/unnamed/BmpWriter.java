package unnamed;

import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.FileOutputStream;

/**
 * Writes an uncompressed 24-bit bottom-up BMP: a 14-byte file header, a 40-byte info header, then
 * BGR pixel rows.
 */
public class BmpWriter {
	private final static int FILE_HEADER_SIZE = 14;
	private final static int INFO_HEADER_SIZE = 40;

	private final byte[] signature = new byte[] {0x42, 0x4d}; //'BM'
	private int fileSize = 0;
	private final int reserved1 = 0;
	private final int reserved2 = 0;
	private final int dataOffset = FILE_HEADER_SIZE + INFO_HEADER_SIZE; // Always 54
	private final int infoHeaderSize = INFO_HEADER_SIZE; // Always 40
	private int width = 0;
	private int height = 0;
	private final int planes = 0x01;
	private final int bitCount = 24;
	private final int compression = 0;
	/**
	 * Replaced by loadPixels before the headers are written.
	 */
	private int imageSize = 196608;
	private final int xPixelsPerMeter = 0;
	private final int yPixelsPerMeter = 0;
	private final int colorsUsed = 0;
	private final int colorsImportant = 0;
	private int[] pixels;
	private FileOutputStream output;

	/**
	 * Writes a .bmp image to the path given which grabs a given 'Image'
	 * object and transcodes it to a windows .bmp image
	 *
	 * @param path the path
	 * @param image the image
	 * @param _width the width
	 * @param _height the height
	 */
	public void save(String path, Image image, int _width, int _height) {
		try {
			// Any failure is logged, not thrown. If writeBmp throws, the stream stays open because
			// close is not in a finally block.
			output = new FileOutputStream(path);
			writeBmp(image, _width, _height);
			output.close();
		} catch (Exception ex) {
			Logger.error("Error saving BMP file: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Write the given Image object out to a windows .bmp image
	 */
	private void writeBmp(Image image, int _width, int _height) {
		try {
			// The return value of loadPixels is ignored, so headers are still written if grabbing
			// is interrupted.
			loadPixels(image, _width, _height);
			writeFileHeader();
			writeInfoHeader();
			writePixels();
		} catch (Exception ex) {
			Logger.error("Error saving BMP file: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Load the pixels from a given image
	 *
	 * @param image the image to convert to pixels
	 * @param _width the pixel width of the image
	 * @param _height the pixel height of the image
	 * @return true if successful, else false
	 */
	private boolean loadPixels(Image image, int _width, int _height) {
		pixels = new int[_width * _height];
		PixelGrabber grabber = new PixelGrabber(image, 0, 0, _width, _height, pixels, 0, _width);
		try {
			grabber.grabPixels();
		} catch (InterruptedException e) {
			Logger.error("Error saving BMP file: " + e.getMessage(), 100);
			return false;
		}
		// Each row is padded to a multiple of 4 bytes. For a width of 5: 15 bytes per row plus (4
		// - 15 % 4) % 4 = 1 pad byte.
		imageSize = (_width * _height * (bitCount / 8)) + (((4 - ((_width * (bitCount / 8)) % 4)) % 4) * _height);
		fileSize = imageSize + FILE_HEADER_SIZE + INFO_HEADER_SIZE;
		width = _width;
		height = _height;
		return true;
	}

	/**
	 * Writes out bytes for a windows .BMP file.
	 */
	private void writePixels() {
		// Sized with the row padding that imageSize counts; the pad bytes stay zero.
		byte[] imgData = new byte[imageSize];
		int row;
		int col;
		int imgOffset = 0;
		try {
			// BMP stores rows bottom-up, so the last image row is written first.
			for (row = height - 1; row >= 0; row--) {
				for (col = 0; col < width; col++) {
					// Each pixel (int) is stored in the format 0x00rrggbb,
					// where the high-order byte of the word
					// is unused, and the other three bytes represent
					// the red, green, and blue (rr, gg, and bb)
					// components of the color.
					int pixel = pixels[col + (row * width)];
					// BMP pixel byte order is blue, green, red; the alpha byte is dropped.
					imgData[imgOffset + 0] = (byte) (pixel & 0xFF); // blue
					imgData[imgOffset + 1] = (byte) ((pixel >> 8) & 0xFF); // green
					imgData[imgOffset + 2] = (byte) ((pixel >> 16) & 0xFF); // red
					imgOffset += (bitCount / 8);
				}
				imgOffset += (4 - ((width * (bitCount / 8)) % 4)) % 4;
			}
			output.write(imgData);
		} catch (Exception ex) {
			Logger.error("Error saving BMP file: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Write the .bmp file header e.g. "BM"
	 */
	private void writeFileHeader() {
		try {
			output.write(signature);
			output.write(intToBytes(fileSize));
			output.write(shortToBytes(reserved1));
			output.write(shortToBytes(reserved2));
			output.write(intToBytes(dataOffset));
		} catch (Exception ex) {
			Logger.error("Error saving BMP file: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Write the .bmp header information bytes
	 */
	private void writeInfoHeader() {
		try {
			output.write(intToBytes(infoHeaderSize));
			output.write(intToBytes(width));
			output.write(intToBytes(height));
			// BMP requires exactly one colour plane.
			output.write(shortToBytes(planes));
			output.write(shortToBytes(bitCount));
			output.write(intToBytes(compression));
			output.write(intToBytes(imageSize));
			output.write(intToBytes(xPixelsPerMeter));
			output.write(intToBytes(yPixelsPerMeter));
			output.write(intToBytes(colorsUsed));
			output.write(intToBytes(colorsImportant));
		} catch (Exception ex) {
			Logger.error("Error saving BMP file: " + ex.getMessage(), 100);
		}
	}

	/**
	 * Converts an integer value to a two-byte array. .bmp image files store numbers
	 * in little-endian (least significant byte first) order.
	 */
	private byte[] shortToBytes(int number) {
		byte[] byteArray = new byte[2];
		byteArray[0] = (byte) (number & 0xFF);
		byteArray[1] = (byte) ((number >> 8) & 0xFF);
		return byteArray;
	}

	/**
	 * Converts an integer value to a byte array. .bmp image files store numbers
	 * in little-endian (least significant byte first) order.
	 */
	private byte[] intToBytes(int number) {
		byte[] byteArray = new byte[4];
		byteArray[0] = (byte) (number & 0xFF);
		byteArray[1] = (byte) ((number >> 8) & 0xFF);
		byteArray[2] = (byte) ((number >> 16) & 0xFF);
		byteArray[3] = (byte) ((number >> 24) & 0xFF);
		return byteArray;
	}
}
