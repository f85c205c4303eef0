/*
 * Classifies each cell of a width-by-height grid, indexed row by row as row * width + column, into
 * one of nine position classes (four corners, four edges, interior) and maps each class to the
 * index offsets of its neighbours. set8 and set4 swap which table set getDir and getExist read,
 * for every caller of this instance; the constructor ends with set8.
 */
package sos.process;

public class NeighborFrame{
	public int width;
	public int height;
	public int size;
	/**
	 * Class 0 to 8 per cell, used as the row into the direct and exist tables.
	 */
	private int[] neighborIndex;
	private int neighborNumber;
	
	int[][] direct = null;
	int[][] exist = null;
	
	/**
	 * A dir row keeps one slot per fixed direction, with 0 for a neighbour outside the grid; an ex
	 * row lists only the valid offsets, so its length is that class's neighbour count.
	 */
	int[][] dir4 = new int[9][4];//dir[ノード位置][方向]=移動数
	int[][] ex4 = new int[9][];//ノード位置ごとの隣接点
	int[][] dir8 = new int[9][8];//dir[ノード位置][方向]=移動数
	int[][] ex8 = new int[9][];//ノード位置ごとの隣接点
	
	public NeighborFrame(int w,int h){
		width = w;
		height = h;
		size = width * height;
		setNeighbors();
		setElements();
		set8();
	}
	
	private void setNeighbors(){
		neighborIndex = new int[size];
		for(int i = 0;i < neighborIndex.length;i++){
			neighborIndex[i] = 8;//真ん中
		}
		// Edge loops skip their end cells, which get corner classes below; with width 5 and height
		// 4, cell 2 gets 5, cell 17 gets 1, cell 5 gets 7 and cell 9 gets 3.
		for(int i = 1;i < width - 1;i++){//上下辺
			neighborIndex[i] = 5;//上辺
			neighborIndex[size - 1 - i] = 1;//下辺
		}
		for(int i = 1;i < height - 1;i++){//左右辺
			neighborIndex[width * i] = 7;//左辺
			neighborIndex[width * i + width - 1] = 3;//右辺
		}
		neighborIndex[0] = 6;//左上
		neighborIndex[width - 1] = 4;//右上
		neighborIndex[size - 1] = 2;//右下
		neighborIndex[size - width] = 0;//左下
	}
	
	private final void setElements(){
		// Slot order: next row left, next row, next row right, right, then the previous row from
		// right to left, then left; with width 5, interior cell 7 reaches 11, 12, 13, 8, 3, 2, 1,
		// 6.
		dir8[0] = new int[]{0, 0, 0, 1, -width + 1, -width,0,0};//接点での移動対象番地
		dir8[1] = new int[]{0, 0, 0, 1, -width + 1, -width, -width - 1, -1};
		dir8[2] = new int[]{0, 0, 0, 0, 0, -width, -width - 1, -1};
		dir8[3] = new int[]{width - 1, width, 0, 0, 0, -width, -width - 1, -1};
		dir8[4] = new int[]{width - 1, width, 0, 0, 0, 0, 0, -1};
		dir8[5] = new int[]{width - 1, width, width + 1, 1, 0, 0, 0, -1};
		dir8[6] = new int[]{0, width, width + 1, 1,0, 0, 0, 0};
		dir8[7] = new int[]{0, width, width + 1, 1, -width + 1, -width, 0, 0};
		dir8[8] = new int[]{width - 1, width, width + 1, 1, -width + 1, -width, -width - 1, -1};
		
		ex8[0] = new int[]{1, -width + 1, -width};
		ex8[1] = new int[]{1, -width + 1, -width, -width - 1, -1};
		ex8[2] = new int[]{-width, -width - 1, -1};
		ex8[3] = new int[]{width - 1, width, -width, -width - 1, -1};
		ex8[4] = new int[]{width - 1, width, -1};
		ex8[5] = new int[]{width - 1, width, width + 1, 1, -1};
		ex8[6] = new int[]{width, width + 1, 1};
		ex8[7] = new int[]{width, width + 1, 1, -width + 1, -width};
		ex8[8] = new int[]{width - 1, width, width + 1, 1, -width + 1, -width, -width - 1, -1};
		
		// Four slots in order: next row, right, previous row, left.
		dir4[0] = new int[]{0, 1, -width, 0};//接点での移動対象番地
		dir4[1] = new int[]{0, 1, -width, -1};
		dir4[2] = new int[]{0, 0, -width, -1};
		dir4[3] = new int[]{width, 0, -width, -1};
		dir4[4] = new int[]{width, 0, 0, -1};
		dir4[5] = new int[]{width, 1, 0, -1};
		dir4[6] = new int[]{width, 1, 0, 0};
		dir4[7] = new int[]{width, 1, -width, 0};
		dir4[8] = new int[]{width, 1, -width, -1};
		
		ex4[0] = new int[]{1, -width};
		ex4[1] = new int[]{1, -width, -1};
		ex4[2] = new int[]{-width, -1};
		ex4[3] = new int[]{width, -width, -1};
		ex4[4] = new int[]{width, -1};
		ex4[5] = new int[]{width, 1, -1};
		ex4[6] = new int[]{width, 1};
		ex4[7] = new int[]{width, 1, -width};
		ex4[8] = new int[]{width, 1, -width, -1};
	}
	
	/**
	 * The returned row is the table's own array, so writing into it alters it for every cell of
	 * that class.
	 */
	public final int[] getDir(int pn){
		return direct[neighborIndex[pn]];
	}
	
	public final int[] getExist(int pn){
		return exist[neighborIndex[pn]];
	}
	
	public final void set8(){
		direct = dir8;
		exist = ex8;
		neighborNumber = 8;
	}
	
	public final void set4(){
		direct = dir4;
		exist = ex4;
		neighborNumber = 4;
	}
	
	public final int getNumber(){
		return neighborNumber;
	}
}
