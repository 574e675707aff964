package com.esotericsoftware.kryonet;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.net.SocketTimeoutException;

import com.esotericsoftware.kryo.Kryo;
import com.esotericsoftware.kryo.KryoException;
import com.esotericsoftware.kryo.io.Input;
import com.esotericsoftware.kryo.io.Output;
import com.esotericsoftware.minlog.Log;

/**
 * Replacement of kryonet's Connection for this project: one TCP link. Each object goes as a frame,
 * a 4-byte length and then the bytes that the endpoint's kryo writes for it. A UDP send takes the
 * same TCP link. A thread of its own reads the frames and calls the listeners; it also calls idle
 * when nothing arrives for IDLE_MILLIS.
 */
public class Connection {
	static final int IDLE_MILLIS = 500;

	int id = -1;
	volatile boolean isConnected;
	Kryo kryo;
	int objectBufferSize;
	/** Set for the connections of a server, whose listeners they share. */
	Server server;
	volatile Listener[] listeners = {};
	final Object listenerLock = new Object();

	private Socket socket;
	private DataOutputStream out;
	private Output output;
	private final Object writeLock = new Object();

	Connection() {
	}

	/**
	 * Id the server gave this connection; -1 before it is known.
	 */
	public int getID() {
		return id;
	}

	public boolean isConnected() {
		return isConnected;
	}

	/**
	 * Writes the object at once. Returns the bytes sent, or 0 when not connected or the link
	 * failed (the connection is then closed).
	 */
	public int sendTCP(Object object) {
		if (object == null) throw new IllegalArgumentException("object cannot be null.");
		synchronized (writeLock) {
			if (!isConnected) return 0;
			int length;
			try {
				output.clear();
				synchronized (kryo) {
					kryo.writeClassAndObject(output, object);
				}
				length = output.position();
				out.writeInt(length);
				out.write(output.getBuffer(), 0, length);
				out.flush();
			} catch (IOException ex) {
				Log.debug("kryonet", "Unable to send to " + this + ".", ex);
				close();
				return 0;
			} catch (KryoException ex) {
				Log.error("kryonet", "Unable to send " + object.getClass().getName() + " to " + this + ".", ex);
				close();
				return 0;
			}
			return length + 4;
		}
	}

	/**
	 * No UDP link is made: the object goes over TCP.
	 */
	public int sendUDP(Object object) {
		return sendTCP(object);
	}

	/**
	 * Closes the link; the listeners hear disconnected once.
	 */
	public void close() {
		close(null);
	}

	/**
	 * Closes the link only while it is still the one on the given socket (any link for null), so
	 * that the reading thread of an old link cannot close a newer one.
	 */
	void close(Socket link) {
		boolean wasConnected;
		synchronized (this) {
			if (link != null && link != socket) return;
			wasConnected = isConnected;
			isConnected = false;
			if (socket != null) {
				try {
					socket.close();
				} catch (IOException ignored) {
				}
			}
		}
		if (wasConnected) {
			if (server != null) server.removeConnection(this);
			Listener[] listeners = getListeners();
			for (int i = 0; i < listeners.length; i++)
				listeners[i].disconnected(this);
		}
	}

	@Override
	public String toString() {
		return "Connection " + id;
	}

	Listener[] getListeners() {
		return server != null ? server.listeners : listeners;
	}

	void addListener0(Listener listener) {
		if (listener == null) throw new IllegalArgumentException("listener cannot be null.");
		synchronized (listenerLock) {
			Listener[] listeners = this.listeners;
			for (int i = 0; i < listeners.length; i++)
				if (listeners[i] == listener) return;
			Listener[] newListeners = new Listener[listeners.length + 1];
			System.arraycopy(listeners, 0, newListeners, 0, listeners.length);
			newListeners[listeners.length] = listener;
			this.listeners = newListeners;
		}
	}

	void removeListener0(Listener listener) {
		synchronized (listenerLock) {
			Listener[] listeners = this.listeners;
			for (int i = 0; i < listeners.length; i++) {
				if (listeners[i] == listener) {
					Listener[] newListeners = new Listener[listeners.length - 1];
					System.arraycopy(listeners, 0, newListeners, 0, i);
					System.arraycopy(listeners, i + 1, newListeners, i, newListeners.length - i);
					this.listeners = newListeners;
					return;
				}
			}
		}
	}

	/**
	 * Takes an open socket whose id is known; the connection counts as connected from here.
	 */
	void open(Socket socket, int id) throws IOException {
		synchronized (this) {
			this.socket = socket;
			this.id = id;
			socket.setTcpNoDelay(true);
			socket.setSoTimeout(IDLE_MILLIS);
			this.out = new DataOutputStream(socket.getOutputStream());
			this.output = new Output(objectBufferSize);
			this.isConnected = true;
		}
	}

	Socket link() {
		return socket;
	}

	/**
	 * Body of the reading thread: connected, then one received per frame, until the link ends.
	 */
	void readLoop(Socket link) {
		Listener[] listeners = getListeners();
		for (int i = 0; i < listeners.length; i++)
			listeners[i].connected(this);
		byte[] header = new byte[4];
		try {
			InputStream in = link.getInputStream();
			while (isConnected && link == socket) {
				if (!readFully(in, header, 4)) break;
				int length = ((header[0] & 0xFF) << 24) | ((header[1] & 0xFF) << 16) | ((header[2] & 0xFF) << 8)
						| (header[3] & 0xFF);
				if (length < 0 || length > objectBufferSize) throw new IOException("Invalid frame length: " + length);
				byte[] body = new byte[length];
				if (!readFully(in, body, length)) break;
				Object object;
				synchronized (kryo) {
					object = kryo.readClassAndObject(new Input(body, 0, length));
				}
				listeners = getListeners();
				for (int i = 0; i < listeners.length; i++)
					listeners[i].received(this, object);
			}
		} catch (IOException ex) {
			if (isConnected) Log.debug("kryonet", this + " read failed.", ex);
		} catch (KryoException ex) {
			Log.error("kryonet", "Unable to read from " + this + ".", ex);
		}
		close(link);
	}

	/**
	 * Reads length bytes; between pieces that are slow to come, the listeners hear idle. Returns
	 * false at the end of the stream or once the connection is closed.
	 */
	private boolean readFully(InputStream in, byte[] buffer, int length) throws IOException {
		int read = 0;
		while (read < length) {
			if (!isConnected) return false;
			try {
				int count = in.read(buffer, read, length - read);
				if (count < 0) return false;
				read += count;
			} catch (SocketTimeoutException ex) {
				if (!isConnected) return false;
				Listener[] listeners = getListeners();
				for (int i = 0; i < listeners.length; i++)
					listeners[i].idle(this);
			}
		}
		return true;
	}
}
