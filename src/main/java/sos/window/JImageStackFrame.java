/*
 * Image frame that holds a list of images and shows one at a time: the horizontal scroll bar's
 * value is the index into the list, and each adjustment passes that image to the inherited
 * setImage. addImage and removeImage set the bar's maximum to the image count while the list is
 * not empty. The File menu writes either the shown image or every image to disk through
 * SOSImageIO.
 */
package sos.window;

import java.awt.BorderLayout;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.AdjustmentEvent;
import java.awt.event.AdjustmentListener;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollBar;

import sos.io.SOSImageIO;

/**
 * 複数イメージ閲覧用JImageFrame
 * 
 */
public class JImageStackFrame extends JImageFrame
{
	private ArrayList<Image> imageArray = new ArrayList<Image>();
	private SOSImageIO imageIO = new SOSImageIO();
	
    private JMenuBar	jMenuBarMain;
    private JMenu 		jMenuFile;
    private JMenuItem 	jMenuSaveAll;
    private JMenuItem 	jMenuSaveCurrent;
    private JScrollBar 	jScrollBar;

    /** Creates new form */
    public JImageStackFrame()
	{
		initComponents();
		jScrollBar.setMaximum(1);
	}

	public int getImageNumber()
	{
		return imageArray.size();
	}
	
	public void addImage( Image img )
	{
		// A null image is ignored and the bar is left as is.
		if( img != null ){
			imageArray.add( img );
			updateScrollBar();
			// The bar fires no event for a first image, since its range stays 0 to 1.
			if( imageArray.size() == 1 ) setImage( img );
		}
	}
	
	public void removeImage(int index)
	{
		// Out-of-range indices are ignored silently.
		if( index < 0 || index >= imageArray.size() ) return;
		imageArray.remove( index );
		updateScrollBar();
	}
	
	public void clearImage()
	{
		// Only the list is cleared; the bar's range and the shown image are left as they were.
		imageArray.clear();
	}

	private void updateScrollBar()
	{
		// When the list becomes empty the maximum is not lowered, so the bar keeps its last range.
		if( imageArray.size() > 0 ){
			// For example, three images give maximum 3 and, with the extent of 1 left by the
			// constructor's setMaximum(1), values 0 to 2.
			jScrollBar.setMaximum( imageArray.size() ); // 0,1 で最大値が設定できるので、0スタートにするには要素数にすれば良い。
		}
	}
    
	private void initComponents() {//GEN-BEGIN:initComponents
        jScrollBar = new JScrollBar();
        jMenuBarMain = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuSaveCurrent = new JMenuItem();
        jMenuSaveAll = new JMenuItem();

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        setTitle("Image stack");
        jScrollBar.setOrientation(JScrollBar.HORIZONTAL);
        jScrollBar.addAdjustmentListener(new AdjustmentListener() {
            public void adjustmentValueChanged(AdjustmentEvent evt) {
                jScrollBarAdjustmentValueChanged(evt);
            }
        });

        getContentPane().add(jScrollBar, BorderLayout.SOUTH);

        jMenuFile.setText("File");
        jMenuSaveCurrent.setText("save current image");
        jMenuSaveCurrent.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuSaveCurrentActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuSaveCurrent);

        jMenuSaveAll.setText("save all images");
        jMenuSaveAll.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuSaveAllActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuSaveAll);

        jMenuBarMain.add(jMenuFile);

        setJMenuBar(jMenuBarMain);

        pack();
    }//GEN-END:initComponents

    private void jMenuSaveAllActionPerformed(ActionEvent evt)//GEN-FIRST:event_jMenuSaveAllActionPerformed
	{//GEN-HEADEREND:event_jMenuSaveAllActionPerformed
		File parent = imageIO.getSaveDirectory();	// 親ディレクトリ
		if( parent == null ) return;	// キャンセル
		BufferedImage img;
		Image tempImage;
		int type = imageIO.getFileType();	// 画像形式を取得
		// Each image is written to the chosen directory under its list index, with no extension
		// added here, so the third image becomes "2"; one file type applies to all.
		for( int i=0 ; i < imageArray.size() ; i++ ){
			try{
				img = (BufferedImage)imageArray.get(i);
			}catch(ClassCastException e){	//元のイメージがBufferedImageでない場合
				// save実行時のみなので、毎回オブジェクトを生成するのは無駄だが仕方ない。
				tempImage = imageArray.get(i);
				// The fallback draws the image into an ARGB buffer of the image's own width and
				// height before writing.
				img = new BufferedImage(	tempImage.getWidth( null ),
											tempImage.getHeight( null ),
											BufferedImage.TYPE_INT_ARGB );
				Graphics g = img.getGraphics();
				g.drawImage( tempImage , 0 , 0 , null );
				g.dispose();
			}
			File file = new File( parent.getPath() + File.separator + i );
			SOSImageIO.writeImage( file , type , img );
        }
    }//GEN-LAST:event_jMenuSaveAllActionPerformed

    private void jMenuSaveCurrentActionPerformed(ActionEvent evt)//GEN-FIRST:event_jMenuSaveCurrentActionPerformed
	{//GEN-HEADEREND:event_jMenuSaveCurrentActionPerformed
		// The shown image is the entry at the bar's value, and the list must hold at least one
		// entry. Like save-all, an image that is not a BufferedImage is drawn into an ARGB one.
		Image current = imageArray.get( jScrollBar.getValue() );
		BufferedImage img;
		if( current instanceof BufferedImage ){
			img = (BufferedImage)current;
		}else{
			img = new BufferedImage( current.getWidth( null ), current.getHeight( null ), BufferedImage.TYPE_INT_ARGB );
			Graphics g = img.getGraphics();
			g.drawImage( current , 0 , 0 , null );
			g.dispose();
		}
		imageIO.writeImage( img );
    }//GEN-LAST:event_jMenuSaveCurrentActionPerformed

    private void jScrollBarAdjustmentValueChanged(AdjustmentEvent evt)//GEN-FIRST:event_jScrollBarAdjustmentValueChanged
	{//GEN-HEADEREND:event_jScrollBarAdjustmentValueChanged
		// The size check keeps an empty list from being read when the bar moves.
		if (imageArray.size() > 0) {
			Image img = imageArray.get(jScrollBar.getValue());
			setImage( img );
		}
    }//GEN-LAST:event_jScrollBarAdjustmentValueChanged

}
