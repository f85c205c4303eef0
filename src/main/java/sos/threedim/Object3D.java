/*
 * Holds an ordered vertex list with a centroid and bounding-sphere radius derived from it, plus a
 * local 3x3 matrix and offset that are folded into a 4x4 dummy matrix used only to read
 * transformed positions; stored vertices never change through it. update recomputes the centroid
 * and then the radius, which needs the new centroid; translate and removeVertex call it, while
 * addVertex, subdivide and setLocalCondition do not. Transformed reads reflect the matrix only as
 * of the last setLocalMatrix call, and they use static scratch arrays shared by all instances.
 */
package sos.threedim;

import java.awt.Color;
import java.io.Serializable;
import java.util.ArrayList;

import sos.math.MathMatrix;
import sos.math.MathVector;
import sos.util.MinMaxDouble;

public class Object3D implements Serializable{

	private static final long serialVersionUID = -1483945178505123097L;
	
	/**単位ローカル行列*/
	private static final double[][] UNIT_LOCAL_MATRIX = new double[][]{
			{1,0,0},
			{0,1,0},
			{0,0,1}
	};
	/**ゼロオフセット*/
	private static final double[] NO_OFFSET = new double[]{0,0,0};
	
	/**頂点を変換するためのダミー頂点*/
	private static double[] dummyPreVertex = new double[4];
	/**頂点を変換するためのダミー頂点*/
	private static double[] dummyPostVertex = new double[4];
	
	/**頂点リスト*/
	protected ArrayList<Vertex> vertices = new ArrayList<Vertex>();
	/**中心点 Origin is world (0,0,0)*/
	protected Vertex center = new Vertex();
	/**境界球半径*/
	protected double boundsRadius;
	
	/**線の色*/
	private Color lineColor = Color.black;
	
	/**ローカルダミーマトリクス*/
	private double[][] localDummyMatrix = new double[][]{
			{1,0,0,0},
			{0,1,0,0},
			{0,0,1,0},
			{0,0,0,1}
	};
	
	/**ローカルマトリクス*/
	protected double[][] localMatrix = new double[][]{
			{1,0,0},
			{0,1,0},
			{0,0,1}
	};
	
	/**ローカルオフセット*/
	protected double[] localOffset = new double[]{0,0,0};

	/**ユーザーによって設定された番号*/
	private int userIndex = -1;
	
	public Object3D(){}
	
	
	/**ローカルな変換を適切にダミーローカルマトリクスに設定する．モデルには適用されない．
	 * @param useWorldMx ワールドマトリックスを使用するか
	 * @param useWorldOffset ワールドオフセットを使用するか
	 * @param originAtCenter 中心を原点にするか
	 * */
	public void setLocalMatrix(boolean useWorldMx,boolean useWorldOffset,boolean originAtCenter){
		// The chosen 3x3 block is copied into the top-left of localDummyMatrix; its fourth column
		// is never written here, so it keeps the 0, 0, 0, 1 it was created with.
		double[][] mx;
		if(useWorldMx){
			mx = localMatrix;
		}else{
			mx = UNIT_LOCAL_MATRIX;
		}
		
		for(int y = 0;y < 3;y++){
			System.arraycopy(mx[y], 0, localDummyMatrix[y],0, 3);
		}
		
		// Cloned so the centring subtraction below never alters localOffset or the shared
		// NO_OFFSET constant. Example: no world offset and centroid (2, 0, 0) make the fourth row
		// (-2, 0, 0, 1).
		double[] offset;
		if(useWorldOffset){
			offset = localOffset.clone();
		}else{
			offset = NO_OFFSET.clone();
		}
		if(originAtCenter){
			double[] center = getCenterLocation();
			for(int i = 0;i < 3;i++) offset[i] -= center[i];
		}
		for(int i = 0;i < 3;i++) localDummyMatrix[3][i] = offset[i];
	}
	
	/**ローカルマトリクスを返す．モデルには適用されない．
	 * @return ローカルマトリクス*/
	public double[][] getLocalMatrix(){
		// Returns the live array, so later setLocalMatrix calls change what a caller holds.
		return localDummyMatrix;
	}
	
	/**重心を返す*/
	public Vertex getCenter(){
		return center;
	}
	
	/**頂点数を返す*/
	public int getVertexNumber(){
		return vertices.size();
	}
	
	/**データの更新*/
	protected void update(){
		calculateCenter();
		calculateBoundsRadius();
	}
	
	/**境界球半径を計算*/
	private void calculateBoundsRadius(){
		// Compares squared distances and takes one square root at the end; vertex 0 must exist.
		MinMaxDouble mmd = new MinMaxDouble();
		mmd.setInit(center.distanceSq(vertices.get(0)));
		for(int i = 1;i < vertices.size();i++){
			mmd.compareMax(center.distanceSq(vertices.get(i)));
		}
		boundsRadius = Math.sqrt(mmd.getValue());
	}	
	
	/**中心点のモデル座標を返す*/
	public double[] getCenterLocation(){
		return center.getLocation();
	}

	/**ローカル変換した中心座標を返す*/
	public double[] getTransformedCenterLocation(){
		return transform(center);
	}
	
	/**境界球半径を返す*/
	public double getBoundsRadius(){
		return boundsRadius;
	}
	
	/**
	 * A negative index is ignored; after removal the centroid and radius are recomputed.
	 */
	public final void removeVertex(int index){
		if(index < 0) return;
		vertices.remove(index);
		update();
	}
	
	/**指定されたモデル座標に対して，もっとも近い頂点の番号を返す．モデルに適用されたローカル変換込みの位置を返す．
	 * @param coordinate モデル座標
	 * @return 最寄の頂点番号*/
	public int getNearestVertexIndex(double[] coordinate){
		return getNearestVertexIndex(coordinate,0,vertices.size());
	}
		
	/**指定されたモデル座標に対して，もっとも近い頂点の番号を返す．モデルに適用されたローカル変換込みの位置を返す．
	 * @param coordinate モデル座標
	 * @param start 開始頂点番号
	 * @param end 終了頂点番号(この値自身は計算に入らない)
	 * @return 最寄の頂点番号*/
	public int getNearestVertexIndex(double[] coordinate,int start,int end){
		// Distances are taken between transformed positions and the given point, so the result
		// depends on the last setLocalMatrix call; start must be a valid index below end. The index
		// MinMaxDouble keeps counts from start.
		MinMaxDouble mmd = new MinMaxDouble();
		double d = MathVector.norm(transform(vertices.get(start)), coordinate);
		mmd.setInit(d);
		for(int i = start+1;i < end;i++){
			d = MathVector.norm(transform(vertices.get(i)), coordinate);
			mmd.compareMin(d);
		}
		return start + mmd.getIndex();
	}
	
	/**平行移動
	 * @param dx 移動ベクトルX
	 * @param dy 移動ベクトルY
	 * @param dz 移動ベクトルZ*/
	public void translate(double dx,double dy,double dz){
		// Moves the stored vertices themselves, unlike the local offset, then refreshes centroid
		// and radius.
		for(int i = 0;i < vertices.size();i++){
			Vertex v = vertices.get(i);
			v.translate(dx, dy, dz);
		}
		update();
	}
	
	/**平行移動
	 * @param d 移動ベクトル*/
	public void translate(double[] d){
		for(int i = 0;i < vertices.size();i++){
			Vertex v = vertices.get(i);
			v.translate(d);
		}
		update();
	}
	
	/**重心を計算する*/
	public void calculateCenter(){
		// Sums all vertex positions into center, then divides each component by the count; with no
		// vertices each division is 0 by 0, giving NaN.
		center.reset();
		for(int i = 0;i < vertices.size();i++){
			Vertex v = vertices.get(i);
			center.translate(v.getLocation());
		}
		double[] centerArray = center.getLocation();
		centerArray[0] /= vertices.size();
		centerArray[1] /= vertices.size();
		centerArray[2] /= vertices.size();
	}

	/**
	 * Treats the vertices as a closed loop and inserts a midpoint after each one, doubling the
	 * count: A, B, C become A, AB, B, BC, C, CA. Existing Vertex objects are reused, and centroid
	 * and radius are not recomputed here.
	 */
	public void subdivide(){
		ArrayList<Vertex> newPoints = new ArrayList<Vertex>();
		for(int i = 0;i < vertices.size() - 1;i++){
			newPoints.add(vertices.get(i));
			Vertex newP = calcMeanPoint(i,i+1);
			newPoints.add(newP);
		}
		//閉じる
		newPoints.add(vertices.get(vertices.size() - 1));
		Vertex newP = calcMeanPoint(0,vertices.size() - 1);
		newPoints.add(newP);
		
		vertices = newPoints;
	}
	
	/**隣の座標の間に入り込む点を返す*/
	private Vertex calcMeanPoint(int index1,int index2){
		Vertex p1 = vertices.get(index1);
		Vertex p2 = vertices.get(index2);
		double x = (p1.getX() + p2.getX()) / 2d;
		double y = (p1.getY() + p2.getY()) / 2d;
		double z = (p1.getZ() + p2.getZ()) / 2d;
		return new Vertex(x,y,z);
	}
	
	/**ローカル行列とローカルオフセットを設定する*/
	public void setLocalCondition(double[][] mx,double[] offset){
		// Stores the given arrays themselves, so scaleLocalMatrix and translateLocalOffset later
		// modify the caller's arrays; transformed reads see the change only after setLocalMatrix.
		localMatrix = mx;
		localOffset = offset;
	}
	/**頂点を返す*/
	public Vertex getVertex(int index){
		return vertices.get(index);
	}
	/**頂点座標を返す*/
	public double[] getVertexLocation(int index){
		return vertices.get(index).getLocation();
	}
	/**変換された頂点座標を返す*/
	public double[] getTransformedVertexLocation(int index){
		return transform(vertices.get(index));
	}
	
	/**末尾に頂点を追加する*/
	public void addVertex(Vertex v){
		vertices.add(v);
	}
	/**末尾に頂点を追加する*/
	public void addVertex(double[] coordinates){
		Vertex newVertex = new Vertex(coordinates);
		vertices.add(newVertex);
	}
	
	/**頂点群のXの最小値を返す*/
	public double getMinX(){
		// Reads stored, untransformed coordinates; vertex 0 must exist.
		MinMaxDouble mmd = new MinMaxDouble();
		mmd.setInit(vertices.get(0).getX());
		for(int i = 1;i < vertices.size();i++){
			mmd.compareMin(vertices.get(i).getX());
		}
		return mmd.getValue();
	}
	/**頂点群のYの最小値を返す*/
	public double getMinY(){
		MinMaxDouble mmd = new MinMaxDouble();
		mmd.setInit(vertices.get(0).getY());
		for(int i = 1;i < vertices.size();i++){
			mmd.compareMin(vertices.get(i).getY());
		}
		return mmd.getValue();
	}
	/**頂点群のZの最小値を返す*/
	public double getMinZ(){
		MinMaxDouble mmd = new MinMaxDouble();
		mmd.setInit(vertices.get(0).getZ());
		for(int i = 1;i < vertices.size();i++){
			mmd.compareMin(vertices.get(i).getZ());
		}
		return mmd.getValue();
	}
	
	/**ユーザーによって設定された番号を決める*/
	public void setUserIndex(int value){
		userIndex = value;
	}
	/**ユーザーによって設定された番号を返す*/
	public int getUserIndex(){
		return userIndex;
	}
	
	/**ローカル行列を対角成分だけ変化させる*/
	public void scaleLocalMatrix(double ratio){
		// Scales only the diagonal: ratio 2 turns the identity into diag(2, 2, 2), leaving
		// off-diagonal terms as they are.
		for(int i = 0;i < 3;i++) localMatrix[i][i] *= ratio;
	}
	/**ローカルオフセットを変化させる*/
	public void translateLocalOffset(double[] d){
		for(int i = 0;i < 3;i++) localOffset[i] += d[i];
	}
	
	/**与えられた頂点をローカル座標系で返す*/
	private double[] transform(Vertex vertex){
		double[] v = vertex.getLocation();
		// The homogeneous component 1 is set first; the result is copied into a new array because
		// the static scratch arrays are overwritten by the next call from any instance.
		dummyPreVertex[3] = 1;
		System.arraycopy(v, 0, dummyPreVertex, 0, 3);
		MathMatrix.multiple(dummyPreVertex, localDummyMatrix, dummyPostVertex);
		double[] transVertex = new double[3];
		System.arraycopy(dummyPostVertex, 0, transVertex, 0, 3);
		return transVertex;
	}

	public Color getLineColor() {
		return lineColor;
	}

	public void setLineColor(Color lineColor) {
		this.lineColor = lineColor;
	}
	

}
