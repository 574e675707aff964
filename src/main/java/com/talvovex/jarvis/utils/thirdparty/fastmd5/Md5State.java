package com.talvovex.jarvis.utils.thirdparty.fastmd5;

/**
 * State information MD5 processor needs between operations
 */
class Md5State {

	// intermediate buffer for incomplete input data
	byte[] buffer = new byte[64]; 
	// number of input bytes
	long length = 0;
	// 128 bits of intermediate state
	int[] state = new int[4];
	
	// Initial state of state array
	public Md5State() {
		// Standard MD5 starting values for the four 32-bit state words.
		state[0] = 0x67452301;
		state[1] = 0xefcdab89;
		state[2] = 0x98badcfe;
		state[3] = 0x10325476;
	}

	
	// Copy constructor
	public Md5State(Md5State s) {
		// this() allocates fresh arrays, so the copy shares no array with s and can be updated on
		// its own.
		this();
		for(int i = 0; i < buffer.length; i++) {
			buffer[i] = s.buffer[i];
		}
		for(int i = 0; i < state.length; i++) {
			state[i] = s.state[i];
		}
		length = s.length;
	}
}
