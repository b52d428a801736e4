package nl.zenderix.trace.controller.listeners;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import org.jfree.chart.ChartPanel;

/**
 * This Class takes care of rendering line (HorizontalAxisTrace)
 * connecting claims on Gantt Chart
 * 
 */
public class TraceKeyListener implements KeyListener {
	private ChartPanel chartPanel = null;
	/**
	 * The last pressed key code, or -1 after any release. Auto-repeat sends repeated presses of a
	 * held Shift; this stops each one from toggling and repainting again.
	 */
	private int lastKeyCode = -1;

	/**
	 * Constructor which take care of KeyPressed and KeyReleased listener
	 * 
	 * @param chartpanel
	 */
	public TraceKeyListener(ChartPanel chartpanel) {
		this.chartPanel = chartpanel;
	}

	/**
	 * does nothing
	 * 
	 * @see java.awt.event.KeyListener#keyTyped(java.awt.event.KeyEvent)
	 */
	@Override
	public void keyTyped(KeyEvent e) {
		// Does nothing.
	}

	/**
	 * Hides horizontal axis trace upon releasing SHIFT key
	 * 
	 * @see java.awt.event.KeyListener#keyReleased(java.awt.event.KeyEvent )
	 */
	@Override
	public void keyReleased(KeyEvent e) {
		if (chartPanel == null) {
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_SHIFT) {
			chartPanel.setHorizontalAxisTrace(false);
			chartPanel.repaint();
		}

		// Any key release resets the memory. After another key is released while Shift is held,
		// the next repeated Shift press repaints once more.
		lastKeyCode = -1;
	}

	/**
	 * Draws horizontal axis trace upon pressing SHIFT key
	 * 
	 * @see java.awt.event.KeyListener#keyPressed(java.awt.event.KeyEvent )
	 */
	@Override
	public void keyPressed(KeyEvent e) {
		if (chartPanel == null) {
			return;
		}

		if (e.getKeyCode() == KeyEvent.VK_SHIFT && e.getKeyCode() != lastKeyCode) {
			chartPanel.setHorizontalAxisTrace(true);
			chartPanel.repaint();
		}

		lastKeyCode = e.getKeyCode();
	}

}
