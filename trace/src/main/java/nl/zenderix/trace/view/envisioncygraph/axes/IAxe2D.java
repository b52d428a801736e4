/*
 * Abstract base for custom jzy3d axes that keeps per-metric state for subclasses to draw from: a
 * zoom/pan AxeTransform per metric, the axis labels, and a tick count per metric. Subclasses must
 * size axisTransform and call initNrOfTicks before any of the public methods are used. A tick
 * count of -1 means automatic spacing, and getTicks turns each count into tick positions.
 */
package nl.zenderix.trace.view.envisioncygraph.axes;

import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.plot3d.primitives.axes.IAxe;
import org.jzy3d.plot3d.primitives.axes.layout.providers.ITickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.RegularTickProvider;
import org.jzy3d.plot3d.primitives.axes.layout.providers.SmartTickProvider;

public abstract class IAxe2D implements IAxe {
        
    /**
     * Empty until a subclass fills it, so zoomAxis or panAxis called before then throws
     * ArrayIndexOutOfBoundsException.
     */
    protected AxeTransform[] axisTransform = new AxeTransform[0];
    protected String[] axisLabels = new String[0];    
    /**
     * Null until initNrOfTicks runs. The fix and remove methods dereference it.
     */
    protected int[] nrOfTicks;
    
    public void zoomAxis(int axis, float factor){
        axisTransform[axis].addFactor(factor);
    }
    
    public void panAxis(int axis, float offset){
        axisTransform[axis].addPan(offset);
    }
    
    public void setAxisLabels(String... labels) {
        axisLabels = labels;
    }
    
    public void fixNrTicks(int nrTicks){
        for(int i=0;i<nrOfTicks.length;i++){
            nrOfTicks[i] = nrTicks;            
        }       
    }
    
    public void fixNrTicks(int metric, int nrTicks){
        // An index past the end is ignored without error, but a negative index still throws.
        if(metric < nrOfTicks.length){
            nrOfTicks[metric] = nrTicks; 
        }        
    }
    
    public void removeNrTicks(){
        for(int i=0;i<nrOfTicks.length;i++){
            removeNrTicks(i);           
        }    
    }
    
    public void removeNrTicks(int metric){
        // Setting -1 brings the metric back to automatic tick spacing.
        nrOfTicks[metric] = -1;       
    }
    
    protected void initNrOfTicks(int numberOfMetrics){
        nrOfTicks = new int[numberOfMetrics]; 
        for(int i=0;i<nrOfTicks.length;i++){
            nrOfTicks[i] = -1;
        }        
    }

    protected double[] getTicks(float tickMin, float tickMax, int nr){
        ITickProvider tickProvider;
        // Negative counts choose SmartTickProvider. Zero and above give RegularTickProvider with
        // exactly that count.
        if(nr < 0){
            tickProvider = new SmartTickProvider();
        } 
        else {
            tickProvider = new RegularTickProvider(nr);
        }
        return tickProvider.generateTicks(tickMin, tickMax);
    }
    

  
}
