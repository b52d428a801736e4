/* Plain stand-in for the jzy3d API (renderer not rebuilt): own code written from the project's callers. */
package org.jzy3d.plot3d.rendering.view;

import javax.media.opengl.GL2;
import javax.media.opengl.glu.GLU;

import org.jzy3d.maths.BoundingBox3d;
import org.jzy3d.maths.Coord3d;

/**
 * A plain orthographic projection computed from the view, with no OpenGL context (gl and glu are
 * not used). The view bounds are centred and divided by their ranges (each its own when the view
 * is squared, else all by the largest), seen from the viewpoint's azimuth and elevation, and scaled
 * so the box fills 90% of the canvas. Screen coordinates are window coordinates as in OpenGL:
 * x from the left, y from the bottom, z the depth towards the viewer.
 */
public class Camera {
	private final View view;
	private float cx, cy, cz, nx, ny, nz, width, height, scale;
	/** Screen right, screen up and towards the viewer, in the normalised model space. */
	private final float[] r = new float[3], u = new float[3], e = new float[3];

	Camera(View view) {
		this.view = view;
	}

	public synchronized Coord3d modelToScreen(GL2 gl, GLU glu, Coord3d point) {
		update();
		float qx = (point.x - cx) / nx, qy = (point.y - cy) / ny, qz = (point.z - cz) / nz;
		return new Coord3d(width / 2 + scale * (qx * r[0] + qy * r[1] + qz * r[2]),
				height / 2 + scale * (qx * u[0] + qy * u[1] + qz * u[2]), qx * e[0] + qy * e[1] + qz * e[2]);
	}

	public synchronized Coord3d screenToModel(GL2 gl, GLU glu, Coord3d screen) {
		update();
		float a = (screen.x - width / 2) / scale, b = (screen.y - height / 2) / scale, d = screen.z;
		return new Coord3d(cx + nx * (a * r[0] + b * u[0] + d * e[0]), cy + ny * (a * r[1] + b * u[1] + d * e[1]),
				cz + nz * (a * r[2] + b * u[2] + d * e[2]));
	}

	private void update() {
		BoundingBox3d box = view.getBounds();
		float dx = box.getXmax() - box.getXmin(), dy = box.getYmax() - box.getYmin(), dz = box.getZmax() - box.getZmin();
		if (view.isSquared()) {
			nx = dx > 0 ? dx : 1;
			ny = dy > 0 ? dy : 1;
			nz = dz > 0 ? dz : 1;
		} else {
			float largest = Math.max(dx, Math.max(dy, dz));
			nx = ny = nz = largest > 0 ? largest : 1;
		}
		Coord3d centre = box.getCenter();
		cx = centre.x;
		cy = centre.y;
		cz = centre.z;

		double azimuth = view.getViewPoint().x, elevation = view.getViewPoint().y;
		r[0] = (float) -Math.sin(azimuth);
		r[1] = (float) Math.cos(azimuth);
		r[2] = 0;
		u[0] = (float) (-Math.sin(elevation) * Math.cos(azimuth));
		u[1] = (float) (-Math.sin(elevation) * Math.sin(azimuth));
		u[2] = (float) Math.cos(elevation);
		e[0] = (float) (Math.cos(elevation) * Math.cos(azimuth));
		e[1] = (float) (Math.cos(elevation) * Math.sin(azimuth));
		e[2] = (float) Math.sin(elevation);

		// half the extent of the normalised box along screen right and screen up
		float ex = dx / nx, ey = dy / ny, ez = dz / nz;
		float halfWidth = Math.max(0.05f, (Math.abs(r[0]) * ex + Math.abs(r[1]) * ey + Math.abs(r[2]) * ez) / 2);
		float halfHeight = Math.max(0.05f, (Math.abs(u[0]) * ex + Math.abs(u[1]) * ey + Math.abs(u[2]) * ez) / 2);
		width = Math.max(1, view.getCanvas().getRendererWidth());
		height = Math.max(1, view.getCanvas().getRendererHeight());
		scale = 0.9f * Math.min(width / (2 * halfWidth), height / (2 * halfHeight));
	}
}
