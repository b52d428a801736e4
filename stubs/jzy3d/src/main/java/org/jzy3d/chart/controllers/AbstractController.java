/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.chart.controllers;

import java.util.ArrayList;
import java.util.List;

import org.jzy3d.chart.Chart;

/** Keeps the charts a controller works on. */
public abstract class AbstractController {
	protected List<Chart> targets = new ArrayList<Chart>();

	public AbstractController() {
	}

	public void register(Chart chart) {
		targets.add(chart);
	}

	public void dispose() {
		targets.clear();
	}
}
