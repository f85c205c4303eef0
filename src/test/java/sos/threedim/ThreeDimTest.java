/*
 * Builds a 4 x 2 rectangle of four vertices, added both as arrays and as Vertex objects. It checks
 * Metasequoia text export under two locales, translation and the centre, bounds radius and minima
 * it refreshes, nearest-vertex search over an index range and in local-matrix coordinates, and
 * subdivision of the closed outline.
 */
package sos.threedim;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Locale;

import org.junit.Test;

public class ThreeDimTest {
	private static final String UV = ") UV(1.00000 0.00000 1.00000 0.00000 0.00000 0.00000)\r\n";

	/** A 4 x 2 rectangle in the plane z = 0, corners counter-clockwise from the origin. */
	private static <T extends Object3D> T rectangle(T object) {
		object.addVertex(new double[]{0, 0, 0});
		object.addVertex(new Vertex(4, 0, 0));
		object.addVertex(new double[]{4, 2, 0});
		object.addVertex(new Vertex(0, 2, 0));
		return object;
	}

	@Test
	public void meshWritesItsVerticesAndFacesAsText() {
		Mesh mesh = rectangle(new Mesh());
		mesh.getVertex(1).translate(1496, -0.5, 0);
		// Vertex 3 becomes (0, 2.5, 1.23456) and prints as 1.2346, so values show up to four
		// decimals with no trailing zeros.
		mesh.getVertex(3).translate(0, 0.5, 1.23456);
		mesh.addFace3(0, 1, 2);
		mesh.addFace4(0, 1, 2, 3);
		assertEquals(2, mesh.getFaceNumber());
		Locale before = Locale.getDefault();
		try {
			// German defaults to a decimal comma, yet the same text is expected, so the export
			// does not follow the default locale.
			for (Locale locale : new Locale[]{Locale.US, Locale.GERMANY}) {
				Locale.setDefault(locale);
				String text = mesh.toMetasequoia();
				assertTrue(text.startsWith("Metasequoia Document\r\n"));
				assertTrue(text.endsWith("}\r\nEof\r\n"));
				assertTrue(text, text.contains("\tvertex 4 {\r\n\t\t0 0 0\r\n\t\t1500 -0.5 0\r\n\t\t4 2 0\r\n\t\t0 2.5 1.2346\r\n\t}\r\n"
					+ "\tface 2 {\r\n\t\t3 V(0 1 2" + UV + "\t\t4 V(0 1 2 3" + UV + "\t}\r\n"));
			}
		} finally {
			Locale.setDefault(before);
		}
	}

	@Test
	public void translateMovesVerticesAndRefreshesCentreAndRadius() {
		Object3D object = rectangle(new Object3D());
		object.translate(1, 1, 1);
		assertArrayEquals(new double[]{3, 2, 1}, object.getCenterLocation(), 1e-9);
		assertEquals(Math.sqrt(5), object.getBoundsRadius(), 1e-9);
		assertEquals(1, object.getMinX(), 0);
		assertEquals(1, object.getMinY(), 0);
		assertEquals(1, object.getMinZ(), 0);

		object.removeVertex(3);
		object.translate(new double[]{-1, 0, 2});
		// The remaining vertices are (0, 1, 3), (4, 1, 3) and (4, 3, 3); their mean, 8/3, 5/3, 3,
		// is the centre, not the bounds midpoint (2, 2, 3).
		assertArrayEquals(new double[]{8 / 3.0, 5 / 3.0, 3}, object.getCenterLocation(), 1e-9);
		assertEquals(3, object.getVertexNumber());
	}

	@Test
	public void nearestVertexCountsFromStartAndUsesTheLocalMatrix() {
		Object3D object = rectangle(new Object3D());
		assertEquals(1, object.getNearestVertexIndex(new double[]{4, 0.1, 0}));
		// The search starts at index 2, so vertex 0 at the origin is passed over; vertex 3 at
		// distance 2 beats vertex 2, and 3 is returned, not its position within the range.
		assertEquals(3, object.getNearestVertexIndex(new double[]{0, 0, 0}, 2, 4));

		object.calculateCenter();
		object.setLocalMatrix(false, false, true);
		assertArrayEquals(new double[]{0, 0, 0}, object.getTransformedCenterLocation(), 1e-9);
		// With the third flag set, the centre (2, 1, 0) goes to the origin and vertex 1 becomes
		// (2, -1, 0); the next search then finds vertex 0 at (-2, -1, 0).
		assertArrayEquals(new double[]{2, -1, 0}, object.getTransformedVertexLocation(1), 1e-9);
		assertEquals(0, object.getNearestVertexIndex(new double[]{-2, -1, 0}));

		object.setLocalCondition(new double[][]{{0, 1, 0}, {1, 0, 0}, {0, 0, 1}}, new double[]{0, 0, 5});
		object.scaleLocalMatrix(2);
		object.translateLocalOffset(new double[]{1, 0, 0});
		object.setLocalMatrix(true, true, false);
		// Swapping x and y takes vertex 1 to (0, 4, 0), and the offset (0, 0, 5) moved by (1, 0,
		// 0) adds (1, 0, 5).
		assertArrayEquals(new double[]{1, 4, 5}, object.getTransformedVertexLocation(1), 1e-9);
	}

	@Test
	public void subdivideInsertsMidpointsAroundTheClosedOutline() {
		Object3D object = rectangle(new Object3D());
		object.subdivide();
		assertEquals(8, object.getVertexNumber());
		// A midpoint follows each vertex, including one for the closing edge: original vertex 2
		// moves to index 4, and index 7 lies between vertex 3 and vertex 0.
		assertArrayEquals(new double[]{2, 0, 0}, object.getVertexLocation(1), 0);
		assertArrayEquals(new double[]{4, 2, 0}, object.getVertexLocation(4), 0);
		assertArrayEquals(new double[]{0, 1, 0}, object.getVertexLocation(7), 0);
	}
}
