/*
 * Quad face.
 */
package sos.threedim;

public class Face4 extends Face{

	private static final long serialVersionUID = 1L;

	public Face4(int v1,int v2,int v3,int v4){
		// The four vertex numbers are stored in the order given.
		super(new int[]{v1, v2, v3, v4});
	}
}
