/*
 * Streams the example configuration and trace into the singleton StreamInputService over loopback
 * sockets, once with the service as server and once as client. Each test registers a listener that
 * collects the StreamEvents and points the service's configuration and trace files into a
 * temporary directory. Afterwards the test stops the service, restores its maximum of claims and
 * removes the listener, because the singleton's state carries over into the next test. The events
 * arrive through the SWT display, so await runs its event loop while it polls a condition. A test
 * passes on the exact order of event types, the files written and the claim ids kept in the trace.
 */
package nl.zenderix.trace.controller.streaming;

import static org.junit.jupiter.api.Assertions.*;
import static nl.zenderix.trace.controller.streaming.StreamEventType.*;

import java.io.IOException;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.eclipse.swt.widgets.Display;
import org.junit.jupiter.api.*;
import org.junit.jupiter.api.io.TempDir;

import nl.zenderix.trace.TestFiles;
import nl.zenderix.trace.model.ganttchart.*;

/** The example configuration and trace streamed over a loopback socket, as StreamStartCommand starts the service. */
public class StreamInputServiceTest {

	/**
	 * getInstance returns one shared service, so every setting a test changes has to be undone in
	 * stop.
	 */
	final StreamInputService service = StreamInputService.getInstance();
	final List<StreamEvent> events = new ArrayList<>();
	final StreamInputListener listener = events::add;
	final Display display = Display.getDefault(); // on the test thread, before the service posts to it
	/**
	 * The default maximum is read when the test instance is created, so stop can put it back after
	 * a test changes it.
	 */
	final int maxClaims = service.getTraceParser().getMaxClaims();

	@TempDir
	Path dir;

	@BeforeEach
	void listen() {
		service.addEventListener(listener);
		// The service writes the configuration and trace lines it receives to these files, which
		// the first test reads back.
		service.setConfigFile(dir.resolve("config.txt").toFile());
		service.setTraceFile(dir.resolve("stream.etf").toFile());
	}

	@AfterEach
	void stop() {
		// The service is stopped before the maximum and the listener are restored, so no late
		// event or claim lands in the collection after cleanup.
		service.stop();
		service.getTraceParser().setMaxClaims(maxClaims);
		service.removeEventListener(listener);
	}

	@Test
	void serverReadsConfigurationThenTraceLines() throws Exception {
		List<String> config = lines("config.txt"), trace = lines("run1.etf");
		// Every line before claim 16's line is sent first, and that part holds claims 1 to 15, as
		// the await below checks.
		int half = trace.indexOf("C\t16\t1\t15.0\t17.0\t0\t10\tcapture\t4");
		service.setConnectorType(ConnectorType.SERVER);
		service.setPort(freePort());
		service.start();
		try (Socket s = connect(service.getPort())) {
			send(s, config);
			send(s, trace.subList(0, half));
			// the trace grows while the connection is open
			await(() -> events.size() == 3 && claims(1, 15));
			Configuration c = (Configuration) events.get(2).getPayload();
			assertEquals("pipeline1", c.getConfigurationID());
			assertSame(c, service.getProject().getConfiguration());
			// a malformed claim (unknown resource) is skipped, later lines still count
			send(s, List.of("C\t99\t9\t0.0\t1.0\t0\t10\tcapture\t1"));
			send(s, trace.subList(half, trace.size()));
		}
		// Leaving the try block closes the socket. The service then sees the end of the stream and
		// adds CLIENT_DISCONNECTED and RUNNING_CHANGED, five events in all.
		await(() -> events.size() == 5);
		assertEquals(List.of(RUNNING_CHANGED, CLIENT_CONNECTED, CONFIG_LOADED, CLIENT_DISCONNECTED, RUNNING_CHANGED), types());
		assertFalse(service.isRunning());
		assertEquals(config, Files.readAllLines(dir.resolve("config.txt")));
		assertEquals(trace.stream().filter(l -> !l.startsWith("D")).collect(Collectors.toList()),
				Files.readAllLines(dir.resolve("stream.etf")), "the skipped lines are not written");
		assertSame(service.getTrace(), service.getProject().getTraces().get(0));
		assertEquals(4, service.getTrace().getResources().size());
		// claims compares whole id lists in order, so the malformed claim's id 99 would make this
		// fail.
		assertTrue(claims(1, 30), "claims after the malformed line still count");
		assertEquals(0, service.getTrace().getDependencies().size(), "dependency lines are not in the stream grammar");
	}

	/** Stop ends an open connection although the peer keeps it open. */
	@Test
	void stopEndsTheConnection() throws Exception {
		List<String> trace = lines("run1.etf");
		service.setConnectorType(ConnectorType.SERVER);
		service.setPort(freePort());
		service.start();
		try (Socket s = connect(service.getPort())) {
			send(s, lines("config.txt"));
			send(s, trace.subList(0, trace.indexOf("C\t16\t1\t15.0\t17.0\t0\t10\tcapture\t4")));
			await(() -> claims(1, 15));
			// Stopping while the peer still holds the connection gives RUNNING_CHANGED before
			// CLIENT_DISCONNECTED, the reverse of the order when the peer closes.
			service.stop();
			await(() -> events.size() == 5);
			assertEquals(List.of(RUNNING_CHANGED, CLIENT_CONNECTED, CONFIG_LOADED, RUNNING_CHANGED, CLIENT_DISCONNECTED), types());
		}
	}

	/** Client mode: a refused connection raises CONNECTION_ERROR; the maximum of claims set before start keeps the newest. */
	@Test
	void clientConnectsOutAndEvictsOldestClaims() throws Exception {
		service.setConnectorType(ConnectorType.CLIENT);
		service.setHost("localhost");
		// freePort closes its socket before returning, so nothing listens on this port and the
		// connection is refused. The IOException is carried as the payload of CONNECTION_ERROR.
		service.setPort(freePort());
		service.start();
		await(() -> events.size() == 4);
		assertEquals(List.of(RUNNING_CHANGED, CONNECTION_ERROR, CLIENT_DISCONNECTED, RUNNING_CHANGED), types());
		assertTrue(events.get(1).getPayload() instanceof IOException);
		try (ServerSocket server = new ServerSocket(0)) {
			service.setPort(server.getLocalPort());
			service.getTraceParser().setMaxClaims(10); // as StreamingInputDialog does before the start
			service.start();
			// The timeout makes accept fail after 10 s instead of hanging when the service never
			// connects.
			server.setSoTimeout(10000);
			try (Socket s = server.accept()) {
				send(s, lines("config.txt"));
				send(s, lines("run1.etf"));
			}
		}
		// The four events of the refused attempt come first, then five for this run, so
		// CONFIG_LOADED is at index 6.
		await(() -> events.size() == 9);
		assertEquals(CONFIG_LOADED, types().get(6));
		// With a maximum of 10 and the trace's 30 claims, the oldest 20 are evicted and ids 21 to
		// 30 remain.
		assertTrue(claims(21, 30), "only the newest 10 are kept");
	}

	static List<String> lines(String name) throws IOException {
		return Files.readAllLines(Path.of(TestFiles.EXAMPLES, name));
	}

	List<StreamEventType> types() {
		return events.stream().map(StreamEvent::getEventType).collect(Collectors.toList());
	}

	/**
	 * True only when the trace's claim ids are exactly from..to in ascending order, so a missing,
	 * extra or reordered claim fails the check.
	 */
	boolean claims(int from, int to) {
		return IntStream.rangeClosed(from, to).boxed().collect(Collectors.toList())
				.equals(service.getTrace().getClaims().stream().map(Claim::getId).collect(Collectors.toList()));
	}

	static int freePort() throws IOException {
		try (ServerSocket s = new ServerSocket(0)) {
			return s.getLocalPort();
		}
	}

	static void send(Socket s, List<String> lines) throws IOException {
		// The lines are joined with newlines and a trailing newline, so the last line sent is also
		// terminated.
		s.getOutputStream().write((String.join("\n", lines) + "\n").getBytes());
	}

	/** Retries until the service's server thread listens. */
	Socket connect(int port) throws Exception {
		// A one-element array lets the lambda store the socket, since a captured local variable
		// must be effectively final.
		Socket[] s = { null };
		await(() -> {
			try {
				if (s[0] == null)
					s[0] = new Socket("localhost", port);
			} catch (IOException e) { /* not listening yet */ }
			return s[0] != null;
		});
		return s[0];
	}

	/** Runs the SWT event loop, which delivers the StreamEvents, until the condition holds or 10 s pass. */
	void await(BooleanSupplier condition) throws InterruptedException {
		long deadline = System.currentTimeMillis() + 10000;
		while (!condition.getAsBoolean() && System.currentTimeMillis() < deadline) {
			// readAndDispatch returns false when no event is waiting, and the loop then sleeps 10
			// ms instead of spinning.
			if (!display.readAndDispatch())
				Thread.sleep(10);
		}
		// The condition is evaluated again after the loop, so a timeout fails the test and lists
		// the events received so far.
		assertTrue(condition.getAsBoolean(), "timed out; events " + events);
	}
}
