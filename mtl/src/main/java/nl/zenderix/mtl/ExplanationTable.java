package nl.zenderix.mtl;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Explains a verdict: for each subformula of the checked formula, the consecutive time regions
 * in which it has one value.
 */
public final class ExplanationTable {

	/** regions per subformula */
	private final Map<MTLformula, List<Region>> regions;

	ExplanationTable(final Map<MTLformula, List<Region>> regions) {
		this.regions = regions;
	}

	/**
	 * @param phi a subformula of the checked formula (or the formula itself)
	 * @return its regions, ordered by time and covering the state sequence without gaps; empty when
	 *         phi is no subformula or nothing was explained
	 */
	public List<Region> getRegions(final MTLformula phi) {
		return regions.getOrDefault(phi, Collections.emptyList());
	}

	/**
	 * A maximal run of states in which a subformula has one value: from the time of its first state
	 * up to the time of the next state (for the last run: the last state's time).
	 */
	public static final class Region {

		private final InformativePrefix value;
		private final double start;
		private final double end;

		Region(final InformativePrefix value, final double start, final double end) {
			this.value = value;
			this.start = start;
			this.end = end;
		}

		/**
		 * @return the subformula's value in this region (NOT_COMPUTED when unknown)
		 */
		public InformativePrefix getValue() {
			return value;
		}

		/**
		 * @return the start time (inclusive), in the trace's time unit
		 */
		public double getStartTime() {
			return start;
		}

		/**
		 * @return the end time (exclusive, except for the last region), in the trace's time unit
		 */
		public double getEndTime() {
			return end;
		}

		@Override
		public String toString() {
			return value + " [" + start + ", " + end + ")";
		}
	}
}
