/*
 * Holds one image with its pixel array and the colour analysis used to label pixels. setImage or
 * setFile fills the pixels and sizes the per-pixel tables; setColor then builds the used-colour
 * list, a per-pixel colour index and a count per colour. Labels per pixel are set directly or
 * mapped from a label per colour, can be reduced back to one label per colour by majority, and
 * createImage paints each pixel with the colour of its label. The colour-to-pixels table is built
 * on first request and reset whenever setColor runs.
 */
package sos.image;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import sos.colorspace.ColorVector;
import sos.io.SOSImageIO;
import sos.process.NeighborFrame;
import sos.util.MinMaxInteger;

public class ImageInfo {
	private String fileName;
	private NeighborFrame neighborFrame;						//	Image의 Size정보를 담고 있는 Object
	private int[] pixels;										//	Image의 Pixel정보를 저장하는 Array
	private int[] pixelsColorsTable = null;						// 	Image의 각 Pixel의 Color정보를 저장하고 있는 Array
																//	pixel에서 color을 참조하기 위해서 존재 
	private int[] pixelsLabel;									//	Image의 각 Pixel의 Label정보를 저장하고 있는 Array
	private int[] intRGB;										//	Image에 사용되는 color(ARGB형태)를 저장하고 있는 Array
																//	pixelsColorsTable에서 pixed이 사용하는 RGB값을 참조하기 위해서 존재
	private int[] colorsHistogram;								//	Image에 사용된 color의 histogram을 저장하고 있는 Array
	private int[][] colorsPixelsTable = null;					//	각 color를 사용하는 pixel 번호들을 저장하고 있는 Array
	
	private int colorSpaceType;									//	ColorSpace의 종류에 대한 변수
	
	private Image image;
		
	public ImageInfo(){
		// Starting at 1×1 with one-element arrays lets setSize compare against the current frame
		// and array length without null checks.
		neighborFrame = new NeighborFrame(1, 1);	// 1:1 크기의 Frame을 사용
		
		pixelsLabel = new int[1];					// 1 element를 갖는 pixelsLabel 선언
		pixelsColorsTable = new int[1];				// 1 element를 갖는 pixelsColorsTable 선언		
	}
	
	public ImageInfo(BufferedImage img){
		this();
		
		setImage(img);
	}
	
	public void setImage(Image img) {
		image = img;
		setSize(img.getWidth(null), img.getHeight(null));
		extractPixels(img);						// Image정보를 Array형태로 저장하는 함수
	}
	
	private void extractPixels(Image img){
		pixels = ImagePixelMediator.convertToPixels(img);
	}

	public int[] getPixels(){
		return pixels;
	}
	
	public void setSize(int w, int h){
		// A new frame is made only when a dimension changes; the per-pixel arrays are reallocated
		// only if the pixel count differs, so a 10×20 image followed by a 20×10 image keeps the
		// old arrays and their contents.
		if(w != neighborFrame.width || h != neighborFrame.height){
			neighborFrame = new NeighborFrame(w, h);		
		}
		
		if(pixelsLabel.length != neighborFrame.size){
			// Fresh arrays start at zero, so every pixel has label 0 and colour index 0 until set;
			// setFile calls clearLabel to mark them -1.
			pixelsColorsTable = new int[neighborFrame.size];		
			pixelsLabel = new int[neighborFrame.size];
		}		
	}
	
	public int getWidth(){
		return neighborFrame.width;
	}
	
	public int getHeight(){
		return neighborFrame.height;
	}
	
	public int getImageSize(){
		return neighborFrame.size;
	}
	
	public void setName(String name){
		fileName = name;
	}
	
	public final String getName(){
		return fileName; 
	}

	public int getUsedColorNumber(){
		// Valid only after setColor or setIntRGB; before that intRGB is null.
		return intRGB.length;
	}
		
	public int[] getIntRGB(){
		// Returns the stored array itself, so writes to it change this object.
		return intRGB;
	}
	
	public int getIntRGB(int index){
		return intRGB[index];
	}
	
	public int[] getPixelColorTable(){
		return pixelsColorsTable;
	}
	
	public int getPixelColorTable(int index){
		return pixelsColorsTable[index];
	}
	
	//	RGB의 종류 개수와 하나씩 사용하는 pixel의 수를 구하는 함수
	public void setColor(){
		setColor(pixels);
	}
	
	public void setColor(int[] pixels){
		// The used colours must be found first because makeHistogram takes them; the per-pixel
		// colour table is passed along and later methods read it as each pixel's index into
		// intRGB.
		intRGB = ColorVector.extractUsedColor(pixels);
		colorsHistogram = ColorVector.makeHistogram(pixels, intRGB, pixelsColorsTable);
		colorsPixelsTable = null;				//	color 정보가 바뀌었으므로 다시 계산하도록 한다
	}	
	
	public void setIntRGB(int[] rgb){
		// Does not reset colorsPixelsTable, so a table built earlier stays cached.
		intRGB = rgb;
	}
	
	public void setColorHistogram(int[] h){
		colorsHistogram = h;
	}
	
	public double[][] getRGB(){
		// Records the colour space last requested: getColorSpaceType reports 0 after getRGB and 1
		// after getLAB; the result has one row of three values per used colour.
		colorSpaceType = 0;						//	RGB
		double[][] input = new double[intRGB.length][3];
		ColorVector.getRGB(intRGB, input);
		return input;
	}
	
	public double[][] getLAB(){
		colorSpaceType = 1;						//	LAB
		double[][] input = new double[intRGB.length][3];
		ColorVector.getLAB(intRGB, input);
		return input;
	}
	
	public int[] getHistogram(){
		return colorsHistogram;
	}
	
	public NeighborFrame getNeighborFrame(){
		return neighborFrame;
	}
	
	public void setPixelsLabel(int[] colorLabel){
		// colorLabel is indexed by colour index, so it needs one entry per used colour; if pixel 7
		// has colour index 3 and colorLabel[3] is 2, pixel 7 gets label 2.
		for(int pn = 0; pn < neighborFrame.size; pn++){
			pixelsLabel[pn] = colorLabel[pixelsColorsTable[pn]];
		}
	}
	
	public void setPixelsLabel(int index, int value){
		pixelsLabel[index] = value;
	}
	
	public int[] getPixelsLabel(){
		return pixelsLabel;
	}
	
	public int getPixelsLabel(int index){
		return pixelsLabel[index];
	}
	
	public void clearLabel(){
		// -1 marks a pixel as unlabelled; createImage paints such pixels as 0.
		for(int i = 0; i < pixelsLabel.length; i++){
			pixelsLabel[i] = -1;
		}
	}
	
	//	Image각각의 Pixel이 어때 Color들로 이루어져 있는지에 대해서 저장하고 있는 함수를 구하는 함수(각 Color에 사용된 Pixel번호들을 저장하고 있는 Array)
	public int[][] getColorPixelTable(){
		// Cached until setColor runs again.
		if(colorsPixelsTable != null){
			return colorsPixelsTable;
		}
		
		// Each colour gets a row sized by its histogram count, filled with -1 to mark empty slots.
		colorsPixelsTable = new int[intRGB.length][];
		
		for(int in = 0; in < intRGB.length; in++){
			colorsPixelsTable[in] = new int[colorsHistogram[in]];
			Arrays.fill(colorsPixelsTable[in], -1);
		}
		
		// Each pixel goes into the first free slot of its colour's row, so rows list pixel numbers
		// in ascending order; if colour 2 is used by pixels 4 and 9, row 2 becomes {4, 9}. If a
		// count is smaller than the real number of pixels the extra pixels are dropped, and if
		// larger the row keeps trailing -1 entries.
		for(int pn = 0; pn < neighborFrame.size; pn++){
			int index = pixelsColorsTable[pn];
			for(int i = 0; i < colorsPixelsTable[index].length; i++){
				if(colorsPixelsTable[index][i] == -1){
					colorsPixelsTable[index][i] = pn;
					break;
				} 
			}
		}
		
		return colorsPixelsTable;		
	}
	
	public int getColorSpaceType(){
		return colorSpaceType;
	}
		
	public int[] createClusterFromLabel(int nUnit){
		// One cluster label per used colour.
		int[] result = new int[intRGB.length];
		setClusterFromLabel(nUnit, result);
		return result;
	}
	
	public void setClusterFromLabel(int nUnit, int[] cluster){
		// Counts, for each colour, how many of its pixels carry each label; every pixel label must
		// lie in 0..nUnit-1.
		int[][] nLabel = new int[intRGB.length][nUnit];
		
		for(int pn = 0; pn < neighborFrame.size; pn++){
			nLabel[pixelsColorsTable[pn]][getPixelsLabel(pn)]++;
		}
		
		MinMaxInteger mmi = new MinMaxInteger();		
	
		// Each colour takes the index that the shared MinMaxInteger reports after compareMax over
		// that colour's label counts.
		for(int in = 0; in < intRGB.length; in++){
			mmi.compareMax(nLabel[in]);
			cluster[in] = mmi.getIndex();
		}
	}
	
	public Image getImage(){
		return image;
	}

	public Image createImage(int[] rgb){				
		// Overwrites the stored pixel array in place, so getPixels afterwards returns the
		// recoloured pixels and setColor() would analyse them instead of the loaded image.
		for(int pn = 0; pn < pixels.length; pn++){			
			// rgb is indexed by label, so it needs an entry for every label in use.
			if(pixelsLabel[pn] >= 0){
				pixels[pn] = rgb[pixelsLabel[pn]];
			}else{
				pixels[pn] = 0;
			}
		}
		
		return ImagePixelMediator.convertToImage(pixels, getWidth(), getHeight());
	}
	
	public void setFile(File file){
		// The name is set before the image, then the colour analysis runs; setColor needs the
		// pixels that setImage extracts, and clearLabel runs last so every pixel starts
		// unlabelled.
		Image img = SOSImageIO.readImage(file);
		setName(file.getName());
		setImage(img);
			
		setColor();
		clearLabel();
	}
}
