/*
 * Draws radar axes: one spoke per metric from the origin, at equal angles starting straight up,
 * with a label partway along each spoke. Each spoke carries tick marks that cross it at right
 * angles and show data values. Ticks run from 0 to the bounding-box radius, and their values are
 * mapped back through the metric's AxeTransform as (y - pan) / factor. Labels alternate sides of
 * the spoke from one tick to the next, and the side depends on which quarter-turn sector the spoke
 * points into. setAxe and setAxisLabels must be called before draw, since both the bounds and the
 * labels are dereferenced there.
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

public class RadarAxes extends IAxe2D
{

    private Coord3d center;
    private Coord3d scale;
    private BoundingBox3d boxBounds;
    private GraphData graphData;
    private ITextRenderer txtRenderer = new TextBitmapRenderer();
    private int numberOfMetrics;    
    private Color color = Color.BLACK;
    
    public RadarAxes(GraphData graphData)
    {
        this.graphData = graphData;
        // Center is fixed and returned by getCenter whatever the bounds are. Scale is only stored.
        this.center = new Coord3d(1, 1, 1);
        this.scale = new Coord3d(1, 1, 1);
        int length = this.graphData.getAxisMetrics().length;
        this.axisTransform = new AxeTransform[length];
        for (int i = 0; i < length; i++)
        {
            // Each metric keeps its own zoom and pan state.
            axisTransform[i] = new AxeTransform(1, 0);
        }
        numberOfMetrics = this.graphData.getAxisMetrics().length;
        // Tick counts start at -1, meaning automatic spacing.
        initNrOfTicks(numberOfMetrics);
    }

    @Override
    public void dispose()
    {
    }

    @Override
    public void setAxe(BoundingBox3d bb)
    {
        this.boxBounds = bb;
    }

    @Override
    public void draw(GL2 gl, GLU glu, Camera camera)
    {    	
    	// Reset the current matrix to identity
        gl.glLoadIdentity();
        gl.glLineWidth(3.0f);
        // The largest absolute x and y reach the farthest box corner. For x bounds -3 to 4 and y
        // bounds -1 to 3, maxX is 4, maxY is 3, the hypotenuse is 5, and the spoke length is 10.
        float maxX = Math.max(Math.abs(boxBounds.getXmin()), Math.abs(boxBounds.getXmax()));
        float maxY = Math.max(Math.abs(boxBounds.getYmin()), Math.abs(boxBounds.getYmax()));
        float length = 2 * (float)Math.hypot(maxX, maxY);
        // The spokes split the full circle evenly; with 4 metrics alpha is pi/2.
        float alpha = (float)(2 * Math.PI) / numberOfMetrics;
        
        gl.glColor4f(color.r, color.g, color.b, color.a);
        gl.glBegin(GL.GL_LINES);
        
        for (int i = 0; i < numberOfMetrics; i++)
        {
            gl.glVertex3f(0, 0, 0);
            // Adding pi/2 points metric 0 straight up, and later metrics follow counterclockwise.
            float angle = (float)(alpha * i + Math.PI / 2);
            float x = (float)Math.cos(angle) * length;
            float y = (float)Math.sin(angle) * length;
            gl.glVertex3f(x, y, 0);
        }
        gl.glEnd();
        gl.glLineWidth(1f);
        // Labels sit a quarter of the way along the spoke; a spoke length of 10 puts them at
        // distance 2.5.
        float labelLength = length * 1f /4;
        for(int i=0;i < numberOfMetrics;i++)
        {
            float angle = (float)(alpha * i + Math.PI / 2);
            float x = (float)Math.cos(angle) * labelLength;
            float y = (float)Math.sin(angle) * labelLength;
            txtRenderer.drawText(gl, glu, camera, axisLabels[i], new Coord3d(x, y, 0), Halign.CENTER, Valign.BOTTOM, Color.BLUE);
            drawAxeTicks(i, gl, glu, camera);
        }
    }

    private void drawAxeTicks(int metric, GL2 gl, GLU glu, Camera camera)
    {    	
    	//Radius of the bounding box
        float tickMax = (float)boxBounds.getRadius();
        float tickMin = 0;
        // Tick values are distances along the spoke, from 0 up to the bounding-box radius.
        double[] ticks = getTicks(tickMin, tickMax, nrOfTicks[metric]);
        double pi = Math.PI;
        float alpha = (float)(2 * pi) / graphData.getAxisMetrics().length;
        // This is the same angle formula as in draw, so the ticks land on the matching spoke.
        // Angles range from pi/2 up to just under 5pi/2.
        float angle = (float)(metric * alpha + pi / 2);
        // The loop starts at 1, so ticks[0] gets no mark and no label.
        for (int i = 1; i < ticks.length; i++)
        {
            float pointx;
            float pointy;
            float y = (float)ticks[i];
            pointx = (float)Math.cos(angle) * y;
            pointy = (float)Math.sin(angle) * y;
            Coord3d point = new Coord3d(pointx, pointy, 0);           
            Coord3d differenceVector;
            // A horizontal spoke (y = 0) gets a vertical tick. Otherwise (1, -x/y) is
            // perpendicular to the spoke direction (x, y), because their dot product is x - x = 0.
            if(pointy == 0)
            {
                differenceVector = new Coord3d(0, 1, 0);
            }
            else
            {
                differenceVector = new Coord3d(1, - pointx/pointy, 0);
            }
            // Normalizing to unit length makes the tick extend exactly getTickWidth to each side
            // of the spoke.
            differenceVector.normalizeTo(1);
            Coord3d tickFrom = point.add(differenceVector.mul(getTickWidth()));
            Coord3d tickTo = point.add(differenceVector.mul(-getTickWidth()));
            gl.glBegin(GL.GL_LINES);
            gl.glColor3f(0, 0, 0);
            gl.glVertex3f(tickFrom.x, tickFrom.y, tickFrom.z);
            gl.glVertex3f(tickTo.x, tickTo.y, tickTo.z);
            gl.glEnd();  
            
            Halign hAlign = Halign.CENTER;
            Valign vAlign = Valign.CENTER;
            // Even-index ticks put their text at tickTo. Odd-index ticks move it to tickFrom, so
            // neighbouring labels fall on opposite sides of the spoke.
            Coord3d textPos = tickTo;
//Text Positioning:
            //from 7/4 pi or below 1/4 pi
            if((angle >= 7 * pi / 4) || (angle < pi / 4))
            {
                // Angles of 7pi/4 or more, including those past 2pi, fall in this branch. With 4
                // metrics, metric 3 at angle 2pi ends up here. Text is aligned vertically: bottom
                // for even ticks, top for odd ones.
                if(i%2 == 0)
                {
                    vAlign = Valign.BOTTOM;                     
                }
                else
                {
                    vAlign = Valign.TOP; 
                    textPos = tickFrom;
                }                
            }
            //from 1/4 pi to 3/4 pi
            else if (angle >= pi / 4 && angle < 3 * pi / 4)
            {
                // For spokes pointing mostly up, the text is centred vertically and aligned left
                // or right depending on the side.
                vAlign = Valign.CENTER; 
                if(i%2 == 0)
                {
                    hAlign = Halign.LEFT;       
                }
                else
                {
                    hAlign = Halign.RIGHT;  
                    textPos = tickFrom;
                }              
            }
            //from 3/4 pi to 5/4 pi
            else if (angle >= 3 * pi / 4 && angle < 5 * pi / 4)
            {
                // For spokes pointing mostly left, alignment is vertical again, as in the first
                // sector.
                if(i%2 == 0)
                {
                    vAlign = Valign.BOTTOM;  
                }
                else
                {
                    vAlign = Valign.TOP;  
                    textPos = tickFrom;
                }   
            }
            //from 5/4 pi to 7/4 pi
            else if (angle >= 5 * pi / 4 && angle < 7 * pi / 4)
            {
                // For spokes pointing mostly down, alignment is horizontal, as for the upward
                // sector.
                vAlign = Valign.CENTER;
                if(i%2 == 0)
                {
                    hAlign = Halign.LEFT;
                }
                else
                {
                    hAlign = Halign.RIGHT;
                    textPos = tickFrom;
                }
            }
              
            // Converts the distance back to a data value. With factor 2 and pan 4, a tick at
            // distance 10 shows 3.
            float tickValue = y / axisTransform[metric].getFactor() - axisTransform[metric].getPan() / axisTransform[metric].getFactor();
            ScientificNotationTickRenderer tickRenderer = new ScientificNotationTickRenderer(2);
            String tickText = tickRenderer.format(tickValue);
            txtRenderer.drawText(gl, glu, camera, tickText, textPos, hAlign, vAlign, Color.BLACK);
        }
    }

    /**
     * One fiftieth of the box width, used as each tick's half-length.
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
