/*
 * Dialog that lets a user pick items from a left-hand preset list into a right-hand selection list
 * and reorder them, all through a DoubleListModel. setModel binds both JLists to the model's live
 * list models, so each button handler just calls the model and the lists redraw from its events.
 * setModel must be called before any button is used, because every handler dereferences model.
 * Focus decides which buttons are active: the preset list enables only add, and the selected list
 * enables remove, up and down.
 */
package sos.window;

import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JList;

public class JDoubleListDialog <T> extends JDialog 
{
    private JButton jButtonAdd;
    private JButton jButtonDown;
    private JButton jButtonRemove;
    private JButton jButtonUp;
    private JLabel jLabel1;
    private JLabel jLabel2;
    private JList jListPreset;
    private JList jListSelected;
    private DoubleListModel	model;

    /**
     * Creates new form
     */
    public JDoubleListDialog(Frame parent, boolean modal)
	{
		super(parent, modal);
		initComponents();
    }
    
    /**
     * モデルを設定
	 * 
     * @param model 
     */
	public void setModel( DoubleListModel model )
	{
        this.model = model;
        // The JLists share the model's own list objects, so later changes made through
        // DoubleListModel show up without further calls here.
        jListPreset.setModel( model.getModelPreset() );
        jListSelected.setModel( model.getModelSelection() );
    }

    /**
     * ボタンの押下可否を設定
	 * 
     * @param isPreset true：UP,DOWNボタンを非活性化
     */
	private void setEnableButtons( boolean isPreset )
	{
        // Add and the three selection buttons are always in opposite states.
        jButtonAdd.setEnabled( isPreset );
        jButtonRemove.setEnabled( !isPreset );
		jButtonUp.setEnabled( !isPreset );
        jButtonDown.setEnabled( !isPreset );
    }
    
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        jLabel1 = new JLabel();
        jLabel2 = new JLabel();
        jButtonAdd = new JButton();
        jButtonRemove = new JButton();
        jListPreset = new JList<T>();
        jListSelected = new JList<T>();
        jButtonUp = new JButton();
        jButtonDown = new JButton();

        // Grid layout: labels on row 0, the preset list in column 0 over rows 1-3, add and remove
        // in column 1, the selected list in columns 2-3 over rows 1-2, and UP/DOWN under it on row
        // 3.
        getContentPane().setLayout(new GridBagLayout());

        setDefaultCloseOperation(javax.swing.WindowConstants.DISPOSE_ON_CLOSE);
        jLabel1.setText("List");
        // Default constraints put this first label in column 0 of row 0.
        getContentPane().add(jLabel1, new GridBagConstraints());

        jLabel2.setText("Selected");
        GridBagConstraints gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 0;
        gridBagConstraints.gridwidth = 2;
        getContentPane().add(jLabel2, gridBagConstraints);

        jButtonAdd.setText(">");
        jButtonAdd.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonAddActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 1;
        // Add, anchored south on row 1, and remove, anchored north on row 2, sit next to each
        // other at the middle height of the lists.
        gridBagConstraints.anchor = GridBagConstraints.SOUTH;
        getContentPane().add(jButtonAdd, gridBagConstraints);

        jButtonRemove.setText("<");
        jButtonRemove.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonRemoveActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 1;
        gridBagConstraints.gridy = 2;
        gridBagConstraints.anchor = GridBagConstraints.NORTH;
        getContentPane().add(jButtonRemove, gridBagConstraints);

        // The lists are added without a scroll pane; their preferred size of 200 by 300 pixels
        // feeds the dialog size computed by pack.
        jListPreset.setPreferredSize(new Dimension(200, 300));
        jListPreset.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jListPresetFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 0;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridheight = 3;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jListPreset, gridBagConstraints);

        jListSelected.setPreferredSize(new Dimension(200, 300));
        jListSelected.addFocusListener(new FocusAdapter() {
            public void focusGained(FocusEvent evt) {
                jListSelectedFocusGained(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 1;
        gridBagConstraints.gridwidth = 2;
        gridBagConstraints.gridheight = 2;
        gridBagConstraints.fill = GridBagConstraints.BOTH;
        getContentPane().add(jListSelected, gridBagConstraints);

        jButtonUp.setText("UP");
        jButtonUp.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonUpActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 2;
        gridBagConstraints.gridy = 3;
        // UP, anchored east in column 2, and DOWN, anchored west in column 3, meet at the column
        // boundary beneath the selected list.
        gridBagConstraints.anchor = GridBagConstraints.EAST;
        getContentPane().add(jButtonUp, gridBagConstraints);

        jButtonDown.setText("DOWN");
        jButtonDown.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButtonDownActionPerformed(evt);
            }
        });

        gridBagConstraints = new GridBagConstraints();
        gridBagConstraints.gridx = 3;
        gridBagConstraints.gridy = 3;
        gridBagConstraints.anchor = GridBagConstraints.WEST;
        getContentPane().add(jButtonDown, gridBagConstraints);

        pack();
    }
    

    private void jListSelectedFocusGained(FocusEvent evt)
	{
        setEnableButtons( false );
    }

    private void jListPresetFocusGained(FocusEvent evt)
	{
        setEnableButtons( true );
    }

    /**
     * DOWN->下へボタン
     * @param evt 
     */
	private void jButtonDownActionPerformed(ActionEvent evt)
	{
        // Each selected index, from highest to lowest, is swapped with its successor, so adjacent
        // items move together; the model ignores the last position.
        int[] indices = jListSelected.getSelectedIndices();
        for( int i=indices.length-1 ; i >= 0 ; i-- ){
            model.switchWithPostElement( indices[i] );
        }
    }

    private void jButtonUpActionPerformed(ActionEvent evt)
	{
        // Each selected index is swapped with its predecessor in ascending order; the model
        // ignores index 0.
        int[] indices = jListSelected.getSelectedIndices();
        for( int i=0 ; i < indices.length ; i++ ){
            model.switchWithPreElement( indices[i] );
        }
    }

    private void jButtonRemoveActionPerformed(ActionEvent evt)
	{
        int[] indices = jListSelected.getSelectedIndices();
        // 後ろから削除してインデクスのずれを防ぐ
        for( int i=indices.length-1 ; i >= 0 ; i-- ){
            model.removeSelection( indices[i] );
        }
    }

    private void jButtonAddActionPerformed(ActionEvent evt)
	{
        // All selected preset indices go in one call; entries already in the selection are skipped
        // by the model, so pressing add twice adds nothing new.
        model.selectFromPreset(	jListPreset.getSelectedIndices() );
    }
}
