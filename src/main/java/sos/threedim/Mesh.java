/*
 * Keeps triangle and quad faces as tuples of positions in the inherited vertex list and writes
 * vertices and faces out as a text model document with a fixed scene and object header. Faces hold
 * plain indices, so removing a vertex from the list shifts what later faces point at.
 */
package sos.threedim;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Locale;

/**Metasequoia形式のモデルを扱う*/
public class Mesh extends Object3D{
	
	private ArrayList<Face> faces = new ArrayList<Face>();
	
	public void addFace3(int v1,int v2,int v3){
		Face3 face = new Face3(v1, v2, v3);
		faces.add(face);
	}

	public void addFace4(int v1, int v2, int v3, int v4){
		Face4 face = new Face4(v1, v2, v3, v4);
		faces.add(face);
	}
	
	public int getFaceNumber(){
		return faces.size();
	}
	/**メタセコイアフォーマットのテクストを返す*/
	public String toMetasequoia(){
		String result = "";
		result += "Metasequoia Document\r\n";
		result += "Format Text Ver 1.0\r\n";
		result += "\r\n";
		result += "Scene {\r\n";
		result += "	pos 0.0000 0.0000 1500.0000\r\n";
		result += "	lookat 0.0000 0.0000 0.0000\r\n";
		result += "	head -14.1736\r\n";
		result += "	pich -0.0364\r\n";
		result += "	ortho 0\r\n";
		result += "	zoom2 5.0000\r\n";
		result += "	amb 0.250 0.250 0.250\r\n";
		result += "}\r\n";
		result += "Object \"obj1\" {\r\n";
		result += "	visible 15\r\n";
		result += "	locking 0\r\n";
		result += "	shading 1\r\n";
		result += "	facet 59.5\r\n";
		result += "	color 0.898 0.498 0.698\r\n";
		result += "	color_type 0\r\n";
		result += "	vertex "+vertices.size()+" {\r\n";
		
		// At most four fraction digits with trailing zeros dropped, so 1.23456 prints as 1.2346
		// and 2.0 as 2; no grouping, and a point whatever the default locale.
		DecimalFormat nf = new DecimalFormat("0.####", DecimalFormatSymbols.getInstance(Locale.ROOT));
		for(int i = 0;i < vertices.size();i++){
			Vertex v = vertices.get(i);
			result += "		" + nf.format(v.getX()) + " " + nf.format(v.getY()) + " " + nf.format(v.getZ()) + "\r\n";
		}
		result += "	}\r\n";//vertex end
		result += "	face "+faces.size()+" {\r\n";
		for(int i = 0;i < faces.size();i++){
			Face f = faces.get(i);
			int[] index = f.getVertexIndex();
			// A face with three indices is written as a triangle; any other length is written from
			// its first four. Every face gets the same fixed UV values.
			if(index.length == 3){
				result += "		3 V("+index[0]+" "+index[1]+" "+index[2]+") UV(1.00000 0.00000 1.00000 0.00000 0.00000 0.00000)\r\n";
			}else{
				result += "		4 V("+index[0]+" "+index[1]+" "+index[2]+" "+index[3]+") UV(1.00000 0.00000 1.00000 0.00000 0.00000 0.00000)\r\n";
			}
		}
		result += "	}\r\n";
		result += "}\r\n";
		result += "Eof\r\n";
		return result;
	}
}
