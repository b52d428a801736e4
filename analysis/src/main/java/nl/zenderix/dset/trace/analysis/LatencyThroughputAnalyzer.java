package nl.zenderix.dset.trace.analysis;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/**
 * Latency Throughput Analyzer.
 * <p>
 * Computes latencies, jitter and average throughput.
 *
 * @param <T>
 *            type of keys in the target system
 */
public final class LatencyThroughputAnalyzer<T> {

	/**
	 * One entry per activity key; repeated adds for a key only widen its earliest/latest timestamp
	 * span.
	 */
	private final Map<T, Entry<T>> m = new HashMap<T, Entry<T>>();
	private boolean done = false;
	private double finiteThroughput;
	private Stats<T> latency;
	private Stats<T> jitter;
	private Stats<T> gaps;

	/**
	 * Adds a triplet (activity, start-timestamp, end-timestamp). This triplet
	 * is used in all subsequent computation.
	 * <p>
	 * <i>Notice</i>: call this method <b>before</b> requesting any of the
	 * metrics. An {@link IllegalStateException} will be thrown post-hoc.
	 *
	 * @param activityKey
	 *            activity
	 * @param startTimestamp
	 *            start
	 * @param endTimestamp
	 *            end
	 */
	public void add(final T activityKey, final double startTimestamp, final double endTimestamp) {

		if (done) {
			throw new IllegalStateException("get method has already been called");
		}

		Entry<T> e = m.get(activityKey);
		if (e == null) {
			e = new Entry<T>(activityKey);
			m.put(activityKey, e);
		}

		// Start and end are treated alike, so their order does not matter. For example, add(k,0,5)
		// then add(k,8,10) gives latency 10.
		e.set(startTimestamp);
		e.set(endTimestamp);
	}

	/**
	 * Returns the average throughput, in samples/time-units. This value is
	 * typically expected to match 1/Period of the system.
	 *
	 * @return the average throughput, in samples/time-units.
	 */
	public double getFiniteThroughput() {

		check();
		return finiteThroughput;
	}

	/**
	 * Returns the jitter stats, for all triplets (activity, start-timestamp,
	 * end-timestamp) previously added via
	 * {@link #add(Object, double, double)}. Jitter is defined as the difference
	 * between the expected output rate, and the actual output rate.
	 *
	 * @return stats of jitter
	 */
	public Stats<T> getJitter() {

		check();
		return jitter;
	}

	/**
	 * Returns the latency stats, for all triplets (activity, start-timestamp,
	 * end-timestamp) previously added via
	 * {@link #add(Object, double, double)}. Latency is defined as the duration
	 * between the start and the end of an activity execution.
	 *
	 * @return stats of latency
	 */
	public Stats<T> getLatency() {

		check();
		return latency;
	}

	/**
	 * Returns the gap stats, for all triplets (activity, start-timestamp,
	 * end-timestamp) previously added via
	 * {@link #add(Object, double, double)}. A gap is defined as the duration
	 * between two consecutive outs of the system.
	 *
	 * @return stats of gaps
	 */
	public Stats<T> getGaps() {

		check();
		return gaps;
	}

	/**
	 * The first getter computes all metrics once and drops the raw entries; after that, add
	 * throws.
	 */
	private void check() {

		if (done) {
			return;
		}

		computeValues();
		m.clear();
		done = true;
	}

	/* Set up internal metric data structures */
	private void computeValues() {

		@SuppressWarnings("unchecked")
		KeyValueWrapper<T>[] latencyValues = new KeyValueWrapper[m.size()];
		@SuppressWarnings("unchecked")
		KeyValueWrapper<T>[] endTimeStamps = new KeyValueWrapper[m.size()];

		int i = 0;
		for (Entry<T> e : m.values()) {
			latencyValues[i] = new KeyValueWrapper<T>(e.activityKey, e.getLatency());
			endTimeStamps[i] = new KeyValueWrapper<T>(e.activityKey, e.max);
			i++;
		}

		latency = new Stats<T>(latencyValues);

		// Sorted ascending by each activity's latest timestamp; equal values keep HashMap
		// iteration order.
		Arrays.sort(endTimeStamps);

		@SuppressWarnings("unchecked")
		KeyValueWrapper<T>[] jitterValues;
		@SuppressWarnings("unchecked")
		KeyValueWrapper<T>[] gapValues;

		if (m.size() > 1) {
			// Divides the (n-1) intervals by the span of end times: ends 10, 20, 40 give 2/30.
			// Equal first and last ends give Infinity.
			finiteThroughput = ((m.size() - 1.0) / (endTimeStamps[m.size() - 1].value - endTimeStamps[0].value));
			jitterValues = new KeyValueWrapper[m.size() - 1];
			gapValues = new KeyValueWrapper[m.size() - 1];
			// Jitter compares each end against an evenly spaced grid starting at the first end.
			// With ends 10, 20, 40: period 15, expected 25 and 40, jitter -5 and 0, gaps 10 and
			// 20. The last jitter is always zero up to rounding.
			final double period = (endTimeStamps[m.size() - 1].value - endTimeStamps[0].value)
					/ (m.size() - 1.0);
			double expected = endTimeStamps[0].value + period;

			for (i = 1; i < endTimeStamps.length; i++) {
				final double jitter = endTimeStamps[i].value - expected;
				final double gap = endTimeStamps[i].value - endTimeStamps[i - 1].value;
				jitterValues[i - 1] = new KeyValueWrapper<T>(endTimeStamps[i].key, jitter);
				gapValues[i - 1] = new KeyValueWrapper<T>(endTimeStamps[i].key, gap);
				expected += period;
			}
		} else {
			// With fewer than two activities no interval exists, so throughput is NaN and the
			// jitter and gap stats are empty.
			finiteThroughput = Double.NaN;
			jitterValues = new KeyValueWrapper[0];
			gapValues = new KeyValueWrapper[0];
		}

		jitter = new Stats<T>(jitterValues);
		gaps = new Stats<T>(gapValues);

	}

	/**
	 * Generic stats container
	 *
	 * @param <T>
	 */
	public static final class Stats<T> {

		private final double min;
		private final double max;
		private final double mean;
		private final double median;
		private final KeyValueWrapper<T>[] values;

		private Stats(KeyValueWrapper<T>[] values) {

			this.values = values;

			// Empty input yields NaN for all four figures.
			if (values == null || values.length == 0) {
				min = Double.NaN;
				max = Double.NaN;
				mean = Double.NaN;
				median = Double.NaN;
				return;
			}

			// Sorts the given array in place; values() returns this same array, sorted by value.
			Arrays.sort(values);

			double mn = Double.POSITIVE_INFINITY;
			double mx = Double.NEGATIVE_INFINITY;
			double sum = 0;

			for (KeyValueWrapper<T> w : values) {
				mn = Math.min(mn, w.value);
				mx = Math.max(mx, w.value);
				sum += w.value;
			}

			min = mn;
			max = mx;
			mean = sum / values.length;

			// An even count averages the middle pair: 1, 2, 3, 4 gives 2.5.
			if (values.length % 2 == 0) {
				median = (values[values.length / 2 - 1].value + values[values.length / 2].value) / 2.0;
			} else {
				median = values[values.length / 2].value;
			}
		}
		
		/**
		 * Returns the number of sampes.
		 * 
		 * @return the number of sampes
		 */
		public int size() {
			return values.length;
		}

		/**
		 * Returns the minimum in the stats container.
		 * 
		 * @return the minimum in the stats container
		 */
		public double getMin() {
			return min;
		}

		/**
		 * Returns the max in the stats container.
		 * 
		 * @return the max in the stats container
		 */
		public double getMax() {
			return max;
		}

		/**
		 * Returns the mean in the stats container.
		 * 
		 * @return the mean in the stats container
		 */
		public double getMean() {
			return mean;
		}

		/**
		 * Returns the median in the stats container.
		 * 
		 * @return the median in the stats container
		 */
		public double getMedian() {
			return median;
		}

		/**
		 * Returns the leaf values.
		 * 
		 * @return the leaf values
		 */
		public KeyValueWrapper<T>[] values() {
			return values;
		}

		@Override
		public String toString() {
			return "Stats[min=" + min + ", max=" + max + ", mean=" + mean + ", median=" + median + "]";
		}
	}

	private static final class Entry<T> {

		private final T activityKey;
		/**
		 * Infinities, so the first timestamp replaces both bounds.
		 */
		private double min = Double.POSITIVE_INFINITY;
		private double max = Double.NEGATIVE_INFINITY;

		private Entry(final T activityKey) {
			this.activityKey = activityKey;
		}

		private void set(double t) {
			min = Math.min(min, t);
			max = Math.max(max, t);
		}

		public double getLatency() {
			return max - min;
		}
	}

	/**
	 * Generic stats leaf container.
	 * <p>
	 * Very similar to {@link Entry}.
	 * 
	 * @param <T>
	 *            type of key in the wrapped value
	 */
	public static final class KeyValueWrapper<T> implements Comparable<KeyValueWrapper<T>> {

		private final T key;
		private final double value;

		private KeyValueWrapper(T key, double value) {
			this.key = key;
			this.value = value;
		}

		/**
		 * Returns the key.
		 * 
		 * @return the key
		 */
		public T getKey() {
			return key;
		}

		/**
		 * Returns the value.
		 * 
		 * @return the value
		 */
		public double getValue() {
			return value;
		}

		@Override
		public int compareTo(KeyValueWrapper<T> o) {
			// Orders by value only; the key is ignored.
			return Double.compare(value, o.value);
		}
	}
}
