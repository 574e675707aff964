package com.esotericsoftware.kryonet;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Socket;

import com.esotericsoftware.kryo.Kryo;

/**
 * Replacement of kryonet's Client for this project: the connection to one server over TCP, with
 * its own kryo (registration required, no references, as the protocol expects). connect blocks
 * until the server has sent this connection's id; after start, a daemon thread per link reads it
 * and calls the listeners.
 */
public class Client extends Connection {
	private final Kryo kryo;
	private volatile boolean started;
	/** The link that has a reading thread. */
	private Socket readingLink;

	public Client(int writeBufferSize, int objectBufferSize) {
		this.kryo = new Kryo();
		this.kryo.setReferences(false);
		this.kryo.setRegistrationRequired(true);
		super.kryo = this.kryo;
		super.objectBufferSize = objectBufferSize;
	}

	public Kryo getKryo() {
		return kryo;
	}

	public void addListener(Listener listener) {
		addListener0(listener);
	}

	public void removeListener(Listener listener) {
		removeListener0(listener);
	}

	/**
	 * Lets the listeners be called: the link that is open, or the next one, gets its reading
	 * thread.
	 */
	public void start() {
		started = true;
		startReading();
	}

	/**
	 * Closes the link; no reading thread runs until start is called again.
	 */
	public void stop() {
		started = false;
		close();
	}

	public void connect(int timeout, String host, int tcpPort) throws IOException {
		connect(timeout, host, tcpPort, -1);
	}

	/**
	 * Closes any open link, then connects to host and waits up to timeout milliseconds for the
	 * server's greeting with the connection id. The UDP port is not used.
	 */
	public void connect(int timeout, String host, int tcpPort, int udpPort) throws IOException {
		if (host == null) throw new IllegalArgumentException("host cannot be null.");
		close();
		Socket socket = new Socket();
		try {
			socket.connect(new InetSocketAddress(host, tcpPort), timeout);
			socket.setSoTimeout(timeout);
			int id = new DataInputStream(socket.getInputStream()).readInt();
			open(socket, id);
		} catch (IOException ex) {
			socket.close();
			throw ex;
		}
		startReading();
	}

	/**
	 * An old link's thread ends by itself once its socket is closed.
	 */
	private synchronized void startReading() {
		Socket link = link();
		if (!started || !isConnected() || link == readingLink) return;
		readingLink = link;
		Thread thread = new Thread(new ReadTask(this, link), "Client");
		thread.setDaemon(true);
		thread.start();
	}
}
