/*
 * Frame that shows rows of strings in a table and saves them as text. setHeadings names the
 * columns and mirrors each heading into an option table with a save checkbox, and append adds one
 * row. The Save menu joins the checked columns of each row with a user-set separator and writes
 * one string per row through a static SOSFileIO. A separate, reusable Save option dialog holds the
 * checkboxes and the separator, so the choices persist between saves.
 */
package sos.window;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Vector;

import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.DefaultTableModel;

import sos.io.SOSFileIO;

/**
 * テキストを出力するフレーム
 */
public class JTextFrame extends JFrame 
{
	/**
	 * Static, so every JTextFrame writes through the same instance.
	 */
	private static SOSFileIO fileIO = new SOSFileIO();
	
    private JDialog jDialogOption;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JMenuBar jMenuBar2;
    private JMenu jMenuFile;
    private JMenuItem jMenuItemSave;
    private JMenuItem jMenuItemSaveOption;
    private JScrollPane jScrollPaneMain;
    private JScrollPane jScrollPaneOption;
    private JTable jTableMain;
    private JTable jTableSaveItems;
    private JTextField jTextSeparator;
    
    /** Creates new form */
    public JTextFrame()
	{
		initComponents(); //標準のイニシャライザ
		// The option dialog is packed once here because initComponents only packs the frame
		// itself.
		jDialogOption.pack(); 
    }
	
	/**
	 * 項目名を設定
	 * <P>
	 * 既存の項目名データは削除される。
	 * @param headings
	 */
	public void setHeadings(Vector<String> headings)
	{
		DefaultTableModel model = (DefaultTableModel)jTableMain.getModel();	// テーブルモデル取得
		model.setColumnIdentifiers( headings );
		
		// Option row i stands for main column i and starts checked; the rows are rebuilt on each
		// call so both tables keep the same count.
		model = (DefaultTableModel)jTableSaveItems.getModel();
		model.setRowCount(0);
		for( int i=0 ; i < headings.size() ; i++ ){
			Object[] data = { headings.get(i) , Boolean.TRUE };
			model.addRow( data );
		}
	}
	
	public void append(Vector<String> data)
	{
		DefaultTableModel model = (DefaultTableModel)jTableMain.getModel();	// テーブルモデル取得
		// Values go in as one row, in the order of the headings set earlier.
		model.addRow( data );
	}    
    
	@SuppressWarnings("unchecked")
	private void initComponents() {//GEN-BEGIN:initComponents
        jDialogOption = new JDialog();
        jLabel1 = new JLabel();
        jScrollPaneOption = new JScrollPane();
        jTableSaveItems = new JTable();
        jLabel2 = new JLabel();
        jTextSeparator = new JTextField();
        jScrollPaneMain = new JScrollPane();
        jTableMain = new JTable();
        jMenuBar2 = new JMenuBar();
        jMenuFile = new JMenu();
        jMenuItemSave = new JMenuItem();
        jMenuItemSaveOption = new JMenuItem();

        jDialogOption.getContentPane().setLayout(new GridBagLayout());

        jDialogOption.setTitle("Save option");
        jLabel1.setText("Items list");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jDialogOption.getContentPane().add(jLabel1, gridBagConstraints);

        jScrollPaneOption.setPreferredSize(new Dimension(200, 200));
        jTableSaveItems.setModel(new DefaultTableModel(
            new Object [][] {

            },
            new String [] {
                "Item", "Save"
            }
        ) {
            // Declaring column 1 as Boolean makes JTable draw and edit it as a checkbox, which is
            // how the save flags are toggled.
            Class[] types = new Class [] {
                String.class, Boolean.class
            };

            public Class getColumnClass(int columnIndex) {
                return types [columnIndex];
            }
        });
        jScrollPaneOption.setViewportView(jTableSaveItems);

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        jDialogOption.getContentPane().add(jScrollPaneOption, gridBagConstraints);

        jLabel2.setText("Item separator");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        jDialogOption.getContentPane().add(jLabel2, gridBagConstraints);

        jTextSeparator.setText(" ");
        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.fill = GridBagConstraints.HORIZONTAL;
        jDialogOption.getContentPane().add(jTextSeparator, gridBagConstraints);

        // Four placeholder titles show until setHeadings replaces them.
        jTableMain.setModel(new DefaultTableModel(
            new Object [][] {
                
            },
            new String [] {
                "Title 1", "Title 2", "Title 3", "Title 4"
            }
        ));
        jScrollPaneMain.setViewportView(jTableMain);

        getContentPane().add(jScrollPaneMain, BorderLayout.CENTER);

        jMenuFile.setText("File");
        jMenuItemSave.setText("Save");
        jMenuItemSave.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemSave);

        jMenuItemSaveOption.setText("Save option");
        jMenuItemSaveOption.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jMenuItemSaveOptionActionPerformed(evt);
            }
        });

        jMenuFile.add(jMenuItemSaveOption);

        jMenuBar2.add(jMenuFile);

        setJMenuBar(jMenuBar2);

        pack();
    }//GEN-END:initComponents

    private void jMenuItemSaveActionPerformed(ActionEvent evt)//GEN-FIRST:event_jMenuItemSaveActionPerformed
	{//GEN-HEADEREND:event_jMenuItemSaveActionPerformed
		String[] results = new String[jTableMain.getRowCount()];
        // The separator is read at save time, so edits in the option dialog apply to the next save
        // without any confirm step.
        String separator = jTextSeparator.getText();
		
		for( int y=0 ; y < jTableMain.getRowCount() ; y++ ){
			results[y] = "";
			for( int x=0 ; x < jTableMain.getColumnCount() ; x++ ){
				// Option row x is read for model column x, so setHeadings must have given each
				// column an option row before any row is saved; columns keep the headings' order
				// however they are dragged on screen.
				if( (Boolean)jTableSaveItems.getValueAt( x, 1 ) == true ){
					// Each kept value is followed by the separator, the last one included, so row
					// {a,b,c} with b unchecked and separator " " gives "a c "; a null cell is
					// written as the text null.
					results[y] += jTableMain.getModel().getValueAt(y,x) + separator;
				}
			}
		}
		fileIO.writeStrings( results );
    }//GEN-LAST:event_jMenuItemSaveActionPerformed

    private void jMenuItemSaveOptionActionPerformed(ActionEvent evt)//GEN-FIRST:event_jMenuItemSaveOptionActionPerformed
	{//GEN-HEADEREND:event_jMenuItemSaveOptionActionPerformed
		// The dialog opens at the frame's position and is not modal, so the frame stays usable
		// while it is shown.
		jDialogOption.setLocation( getLocation() );
		jDialogOption.setVisible( true );
    }//GEN-LAST:event_jMenuItemSaveOptionActionPerformed

}
