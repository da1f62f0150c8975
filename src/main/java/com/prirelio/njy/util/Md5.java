/*
 * Computes the MD5 digest of a string and returns it as 32 uppercase hex characters. hashString
 * resets the chaining words and feeds the string's bytes through update, which buffers input and
 * runs transform on each full 64-byte block. finish then appends the padding and the bit length
 * and writes state into digest. An instance keeps all of this in fields, so one hash must finish
 * before the next starts on it; the static hash uses a fresh instance per call.
 */
package com.prirelio.njy.util;

public class Md5 {
	static final char HEX_DIGITS[] = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C',
			'D', 'E', 'F' };
	/**
	 * MD5 padding: a single 0x80 byte, set in the static block, followed by zeros.
	 */
	static final byte PADDING[] = new byte[64];

	static {
		PADDING[0] = (byte) 0x80;
	}

	private long[] state = new long[4]; // 32*4, 128 bits for hash key
	/**
	 * Message length in bits: index 0 is the low counter, and index 1 takes its carry.
	 */
	private long[] bitCount = new long[2];
	/**
	 * Holds input bytes between update calls until they make up a full block.
	 */
	private byte[] buffer = new byte[64]; // 512 bits (64 bytes) for a block
	private byte[] digest = new byte[16];
	public String result = null;

	public Md5() {
		reset();
	}

	/**
	 * Reads a byte as 0..255, e.g. (byte) 0xFF, which is -1, gives 255, so shifting it into a word
	 * spreads no sign bits.
	 */
	public static long toUnsigned(byte b) {
		if (b < 0)
			return ((long) b & 0xFF);
		else
			return b;
	}

	/**
	 * Takes each bit from c where b has a 1 and from d where b has a 0.
	 */
	private long funcF(long b, long c, long d) {
		return ((b & c) | ((~b) & d));
	}

	/**
	 * One step: add a, the round function, the message word and the constant; keep the low 32
	 * bits, rotate left by s, then add b. stepG, stepH and stepI differ only in their round
	 * function.
	 */
	private long stepF(long a, long b, long c, long d, long xk, long s, long ti) {
		long retval = (a + funcF(b, c, d) + xk + ti);
		int x = (int) retval;
		return (x << s | x >>> (32 - s)) + b;
	}

	/**
	 * Zeroes the bit count and loads the four MD5 starting words; old buffer bytes are left, but
	 * with the count at zero the next update writes from buffer[0].
	 */
	private void reset() {
		bitCount[0] = 0;
		bitCount[1] = 0;
		state[0] = 0x67452301L;
		state[1] = 0xefcdab89L;
		state[2] = 0x98badcfeL;
		state[3] = 0x10325476L;
	}

	/**
	 * Runs four rounds of 16 steps, one round function per round, over the block's 16
	 * little-endian words, each round reading the words in its own order, then adds the results
	 * into state. Only the low 32 bits of each state word reach the digest, since longsToBytes
	 * takes four bytes per word.
	 */
	private void transform(byte[] b) {
		long a = state[0], bb = state[1], c = state[2], d = state[3];
		long block[] = new long[16]; // 32*16 = 512bit, 64byte
		bytesToLongs(block, b, 64);
		a = stepF(a, bb, c, d, block[0], 7, 0xd76aa478L);
		d = stepF(d, a, bb, c, block[1], 12, 0xe8c7b756L);
		c = stepF(c, d, a, bb, block[2], 17, 0x242070dbL);
		bb = stepF(bb, c, d, a, block[3], 22, 0xc1bdceeeL);
		a = stepF(a, bb, c, d, block[4], 7, 0xf57c0fafL);
		d = stepF(d, a, bb, c, block[5], 12, 0x4787c62aL);
		c = stepF(c, d, a, bb, block[6], 17, 0xa8304613L);
		bb = stepF(bb, c, d, a, block[7], 22, 0xfd469501L);
		a = stepF(a, bb, c, d, block[8], 7, 0x698098d8L);
		d = stepF(d, a, bb, c, block[9], 12, 0x8b44f7afL);
		c = stepF(c, d, a, bb, block[10], 17, 0xffff5bb1L);
		bb = stepF(bb, c, d, a, block[11], 22, 0x895cd7beL);
		a = stepF(a, bb, c, d, block[12], 7, 0x6b901122L);
		d = stepF(d, a, bb, c, block[13], 12, 0xfd987193L);
		c = stepF(c, d, a, bb, block[14], 17, 0xa679438eL);
		bb = stepF(bb, c, d, a, block[15], 22, 0x49b40821L);

		a = stepG(a, bb, c, d, block[1], 5, 0xf61e2562L);
		d = stepG(d, a, bb, c, block[6], 9, 0xc040b340L);
		c = stepG(c, d, a, bb, block[11], 14, 0x265e5a51L);
		bb = stepG(bb, c, d, a, block[0], 20, 0xe9b6c7aaL);
		a = stepG(a, bb, c, d, block[5], 5, 0xd62f105dL);
		d = stepG(d, a, bb, c, block[10], 9, 0x02441453L);
		c = stepG(c, d, a, bb, block[15], 14, 0xd8a1e681L);
		bb = stepG(bb, c, d, a, block[4], 20, 0xe7d3fbc8L);
		a = stepG(a, bb, c, d, block[9], 5, 0x21e1cde6L);
		d = stepG(d, a, bb, c, block[14], 9, 0xc33707d6L);
		c = stepG(c, d, a, bb, block[3], 14, 0xf4d50d87L);
		bb = stepG(bb, c, d, a, block[8], 20, 0x455a14edL);
		a = stepG(a, bb, c, d, block[13], 5, 0xa9e3e905L);
		d = stepG(d, a, bb, c, block[2], 9, 0xfcefa3f8L);
		c = stepG(c, d, a, bb, block[7], 14, 0x676f02d9L);
		bb = stepG(bb, c, d, a, block[12], 20, 0x8d2a4c8aL);

		a = stepH(a, bb, c, d, block[5], 4, 0xfffa3942L);
		d = stepH(d, a, bb, c, block[8], 11, 0x8771f681L);
		c = stepH(c, d, a, bb, block[11], 16, 0x6d9d6122L);
		bb = stepH(bb, c, d, a, block[14], 23, 0xfde5380cL);
		a = stepH(a, bb, c, d, block[1], 4, 0xa4beea44L);
		d = stepH(d, a, bb, c, block[4], 11, 0x4bdecfa9L);
		c = stepH(c, d, a, bb, block[7], 16, 0xf6bb4b60L);
		bb = stepH(bb, c, d, a, block[10], 23, 0xbebfbc70L);
		a = stepH(a, bb, c, d, block[13], 4, 0x289b7ec6L);
		d = stepH(d, a, bb, c, block[0], 11, 0xeaa127faL);
		c = stepH(c, d, a, bb, block[3], 16, 0xd4ef3085L);
		bb = stepH(bb, c, d, a, block[6], 23, 0x04881d05L);
		a = stepH(a, bb, c, d, block[9], 4, 0xd9d4d039L);
		d = stepH(d, a, bb, c, block[12], 11, 0xe6db99e5L);
		c = stepH(c, d, a, bb, block[15], 16, 0x1fa27cf8L);
		bb = stepH(bb, c, d, a, block[2], 23, 0xc4ac5665L);

		a = stepI(a, bb, c, d, block[0], 6, 0xf4292244L);
		d = stepI(d, a, bb, c, block[7], 10, 0x432aff97L);
		c = stepI(c, d, a, bb, block[14], 15, 0xab9423a7L);
		bb = stepI(bb, c, d, a, block[5], 21, 0xfc93a039L);
		a = stepI(a, bb, c, d, block[12], 6, 0x655b59c3L);
		d = stepI(d, a, bb, c, block[3], 10, 0x8f0ccc92L);
		c = stepI(c, d, a, bb, block[10], 15, 0xffeff47dL);
		bb = stepI(bb, c, d, a, block[1], 21, 0x85845dd1L);
		a = stepI(a, bb, c, d, block[8], 6, 0x6fa87e4fL);
		d = stepI(d, a, bb, c, block[15], 10, 0xfe2ce6e0L);
		c = stepI(c, d, a, bb, block[6], 15, 0xa3014314L);
		bb = stepI(bb, c, d, a, block[13], 21, 0x4e0811a1L);
		a = stepI(a, bb, c, d, block[4], 6, 0xf7537e82L);
		d = stepI(d, a, bb, c, block[11], 10, 0xbd3af235L);
		c = stepI(c, d, a, bb, block[2], 15, 0x2ad7d2bbL);
		bb = stepI(bb, c, d, a, block[9], 21, 0xeb86d391L);

		// Adding into state, not replacing it, chains each block onto all earlier ones.
		state[0] += a;
		state[1] += bb;
		state[2] += c;
		state[3] += d;
	}

	/**
	 * With 10 bytes buffered and len 100, firstPart is 54: input bytes 0..53 complete the buffer
	 * and are transformed. The loop finds no further full block, since 54 + 63 is not below 100,
	 * and the last 46 bytes go to buffer[0].
	 */
	private void update(byte[] b, int len) {
		byte[] clonedBuffer = new byte[64];
		// Bytes already buffered: the byte count modulo 64, taken before this input is counted.
		int index = (int) (bitCount[0] >>> 3) & 0x3f;
		// compute number of bytes mod 64
		if ((bitCount[0] += (len << 3)) < (len << 3))
			bitCount[1]++;
		// Adds the top bits of len that the int shift len << 3 pushes out.
		bitCount[1] += (len >>> 29);
		int firstPart = 64 - index;
		int i = 0;
		// transform as many times as possible.
		if (len >= firstPart) {
			// fill buffer first, transform
			copyBytes(buffer, b, index, i, firstPart);
			transform(buffer);
			// transform chunks of 64bytes(512bits)
			for (i = firstPart; i + 63 < len; i += 64) {
				copyBytes(clonedBuffer, b, 0, i, 64);
				transform(clonedBuffer);
			}
			index = 0;
		}
		else {
			i = 0;
		}

		// buffer remaining input
		copyBytes(buffer, b, index, i, len - i);
	}

	private void copyBytes(byte[] output, byte[] input, int outPos, int inPos, int length) {
		for (int i = 0; i < length; i++) {
			output[outPos + i] = input[inPos + i];
		}
	}

	/**
	 * Writes each word's low 32 bits as four bytes, least significant first; length counts output
	 * bytes, so 16 bytes use four words.
	 */
	private void longsToBytes(byte[] b, long[] l, int length) {
		for (int i = 0, index = 0; i < length; i += 4, index++) {
			b[i] = (byte) (l[index] & 0xffL);
			b[i + 1] = (byte) ((l[index] >>> 8) & 0xffL);
			b[i + 2] = (byte) ((l[index] >>> 16) & 0xffL);
			b[i + 3] = (byte) ((l[index] >>> 24) & 0xffL);
		}
	}

	/**
	 * Inverse of longsToBytes: the bytes 01 02 03 04 become the word 0x04030201.
	 */
	private void bytesToLongs(long[] l, byte[] b, int length) {
		for (int i = 0, index = 0; i < length; i += 4, index++) {
			l[index] = (toUnsigned(b[i]) | (toUnsigned(b[i + 1]) << 8)
					| (toUnsigned(b[i + 2]) << 16) | (toUnsigned(b[i + 3]) << 24));
		}
	}

	/**
	 * Takes each bit from b where d has a 1 and from c where d has a 0.
	 */
	private long funcG(long b, long c, long d) {
		return ((b & d) | (c & (~d)));
	}

	private long stepG(long a, long b, long c, long d, long xk, long s, long ti) {
		long retval = (a + funcG(b, c, d) + xk + ti);
		int x = (int) retval;
		return (x << s | x >>> (32 - s)) + b;
	}

	/**
	 * bits is filled before padding, so it holds the length of the message alone.
	 */
	private void finish() {
		byte bits[] = new byte[8];
		longsToBytes(bits, bitCount, 8);
		int index = (int) (bitCount[0] >>> 3) & 0x3f;
		// pad to 56 bytes
		int padLen = (index >= 56 ? 120 - index : 56 - index);
		// Padding ends 8 bytes short of a block boundary: index 10 gives padLen 46 (10 + 46 = 56);
		// index 60 gives 60, reaching 120, and the 8 length bytes then end the block at 128.
		update(PADDING, padLen);
		update(bits, 8);
		longsToBytes(digest, state, 16);
	}

	/**
	 * Bitwise parity of the three words.
	 */
	private long funcH(long b, long c, long d) {
		return (b ^ c ^ d);
	}

	private long stepH(long a, long b, long c, long d, long xk, long s, long ti) {
		long retval = (a + funcH(b, c, d) + xk + ti);
		int x = (int) retval;
		return (x << s | x >>> (32 - s)) + b;
	}

	/**
	 * The fourth round's function: c XOR (b OR NOT d).
	 */
	private long funcI(long b, long c, long d) {
		return (c ^ (b | (~d)));
	}

	private long stepI(long a, long b, long c, long d, long xk, long s, long ti) {
		long retval = (a + funcI(b, c, d) + xk + ti);
		int x = (int) retval;
		return (x << s | x >>> (32 - s)) + b;
	}

	/**
	 * Splits a byte into two hex digits. The byte is promoted to int, and the shifted value is
	 * masked to 4 bits, so (byte) 0xAB gives "AB".
	 */
	public static String byteToHex(byte b) {
		char hexChars[] = new char[2];
		hexChars[0] = HEX_DIGITS[b >>> 4 & 0xf];
		hexChars[1] = HEX_DIGITS[b & 0xf];
		return new String(hexChars);
	}

	public static String hash(String code) {
		Md5 instance = new Md5();
		return instance.hashString(code);
	}

	/**
	 * getBytes uses the platform's default charset, so the digest of non-ASCII text depends on it;
	 * the hex string is also kept in result.
	 */
	public String hashString(String code) {
		reset();
		update(code.getBytes(), code.getBytes().length);
		finish();
		result = "";
		for (int i = 0; i < 16; i++) {
			result += byteToHex(digest[i]);
		}
		return result;
	}

}
