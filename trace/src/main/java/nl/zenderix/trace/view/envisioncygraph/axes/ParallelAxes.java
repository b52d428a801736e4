/*
 * Draws parallel-coordinate axes: one vertical line per metric at x equal to its index, spanning
 * the box bounds with a bottom margin. Each line gets a label at its foot and tick marks with
 * values. setAxe must supply the bounds, and setAxisLabels must supply one label per metric,
 * before draw is called, because both are dereferenced there. Tick labels convert the drawn y back
 * to a data value through that metric's AxeTransform.
 */
package nl.zenderix.trace.view.envisioncygraph.axes;

import javax.media.opengl.GL;
import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import nl.zenderix.trace.model.envisioncy.GraphData;
import nl.zenderix.trace.view.envisioncygraph.AxeTransform;

import org.jzy3d.colors.Color;
import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;
import org.jzy3d.plot3d.primitives.axes.layout.IAxeLayout;
import org.jzy3d.plot3d.primitives.axes.layout.renderers.ScientificNotationTickRenderer;
import org.jzy3d.plot3d.rendering.view.Camera;
import org.jzy3d.plot3d.text.ITextRenderer;
import org.jzy3d.plot3d.text.align.Halign;
import org.jzy3d.plot3d.text.align.Valign;
import org.jzy3d.plot3d.text.renderers.TextBitmapRenderer;

public class ParallelAxes extends IAxe2D
{

    private Coord3d center;
    private Coord3d scale;
    private BoundingBox3d boxBounds;
    private GraphData graphData;
    private ITextRenderer txtRenderer = new TextBitmapRenderer();
    private int numberOfMetrics;    
    private Color color = Color.BLACK;
    
    public ParallelAxes(GraphData graphData)
    {
        this.graphData = graphData;
        // Center is fixed and returned as is by getCenter. Scale is only stored.
        this.center = new Coord3d(1, 1, 1);
        this.scale = new Coord3d(1, 1, 1);
        int length = this.graphData.getAxisMetrics().length;
        this.axisTransform = new AxeTransform[length];
        for (int i = 0; i < length; i++)
        {
            // Each metric gets its own transform, so zooming or panning one axis leaves the others
            // untouched.
            axisTransform[i] = new AxeTransform(1, 0);
        }
        numberOfMetrics = this.graphData.getAxisMetrics().length;
        // All tick counts start at -1, meaning automatic.
        initNrOfTicks(numberOfMetrics);
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void setAxe(BoundingBox3d bb)
    {
        // boxBounds stays null until this is called.
        this.boxBounds = bb;
    }

    @Override
    public void draw(GL2 gl, GLU glu, Camera camera)
    {    	
        gl.glColor4f(color.r, color.g, color.b, color.a);
        gl.glLineWidth(3.0f);
        gl.glBegin(GL.GL_LINES);
        for (int i = 0; i < graphData.getAxisMetrics().length; i++)
        {
            // The axes sit at x = 0, 1, 2 and so on. Their foot is raised by one twentieth of the
            // height; for y bounds 0 to 20 a line runs from 1 to 20.
            gl.glVertex3f(i, boxBounds.getYmin() + getOffset(), 0);
            gl.glVertex3f(i, boxBounds.getYmax(), 0);
        }
        gl.glEnd();
        
        // The width is reset so the tick segments drawn next are thin.
        gl.glLineWidth(1f);

        for(int i=0;i<graphData.getAxisMetrics().length;i++)
        {
            // The label is anchored at the raised foot of the axis and aligned to its bottom.
            txtRenderer.drawText(gl, glu, camera, axisLabels[i], new Coord3d(i, boxBounds.getYmin() + getOffset(), 0), Halign.CENTER, Valign.BOTTOM, Color.BLUE);
            drawAxeTicks(i, gl, glu, camera);
        }
    }

    private void drawAxeTicks(int metric, GL2 gl, GLU glu, Camera camera)
    {
        float tickMin = boxBounds.getYmin();
        float tickMax = boxBounds.getYmax();
        // This is the same one-twentieth margin as getOffset, so ticks start where the axis line
        // starts.
        float offset = (tickMax - tickMin) / 20;
               
        double[] ticks = getTicks(tickMin + offset, tickMax, nrOfTicks[metric]);
        
        for (int i = 0; i < ticks.length; i++)
        {
            float y = (float)ticks[i];
            gl.glBegin(GL.GL_LINES);
            gl.glVertex3f(metric - getTickWidth(), y, 0);
            gl.glVertex3f(metric + getTickWidth(), y, 0);
            gl.glEnd();
            float x;
            Halign align;
            // The last axis anchors its tick text at the right end of the tick. Every other axis
            // anchors it at the left end, with the horizontal alignment set to match.
            if(metric == graphData.getAxisMetrics().length - 1)
            {
                x = metric + getTickWidth();
                align = Halign.RIGHT;
            } 
            else
            {
                x = metric - getTickWidth();
                align = Halign.LEFT;
            }
            // Inverts the axis transform, value = (y - pan) / factor. With factor 2 and pan 4, a
            // tick drawn at y = 10 is labeled 3.
            float tickValue = y / axisTransform[metric].getFactor() - axisTransform[metric].getPan() / axisTransform[metric].getFactor();
            ScientificNotationTickRenderer tickRenderer = new ScientificNotationTickRenderer(2);
            String tickText = tickRenderer.format(tickValue);
            txtRenderer.drawText(gl, glu, camera, tickText, new Coord3d(x, y, 0), align, Valign.CENTER, Color.BLACK);
        }
    }
    
    /**
     * One twentieth of the box height. It is used as the gap between the bottom bound and the
     * start of each axis.
     */
    private float getOffset(){
        return (boxBounds.getYmax() - boxBounds.getYmin())/20;
    }
    
    /**
     * One fiftieth of the box width. For x bounds 0 to 5, each tick extends 0.1 to either side of
     * its axis.
     */
    private float getTickWidth(){
        return (boxBounds.getXmax() - boxBounds.getXmin())/50;
    }

    @Override
    public void setScale(Coord3d crd)
    {
        this.scale = crd;
    }

    @Override
    public BoundingBox3d getBoxBounds()
    {
        return boxBounds;
    }

    @Override
    public Coord3d getCenter()
    {
        return center;
    }

    @Override
    public IAxeLayout getLayout()
    {
        throw new UnsupportedOperationException("Not supported yet.");
    }
}
