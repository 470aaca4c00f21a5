package yana.gui.view;

import com.zenvitor.Log;
import com.zenvitor.containerModel.CollectionEvent;
import com.zenvitor.containerModel.CollectionListener;
import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.gui.actions.PopupAction;
import com.zenvitor.gui.panels.table.TableAction;
import com.zenvitor.gui.panels.table.TablePanel;
import com.zenvitor.mvc.view.IView;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import yana.app.model.IReaction;
import yana.app.model.ModelFactory;
import yana.app.model.containerModel.Reactions;
import yana.app.model.event.IReactionDoubleMapListener;
import yana.app.model.event.ReactionDoubleMapEvent;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.tableModel.AbstractReactionTableModel;
import yana.gui.actions.ActionFactory;
import yana.gui.view.renderer.EModeActivityCellRenderer;
import yana.io.IconRepository;

/**
 * Displays a list of pathways. The list is usually given from the
 * elementary mode analysis.
 */
public class PathwayListView extends JPanel implements IView, 
	CollectionListener<IReaction>, IReactionDoubleMapListener {
	
	private static final String TITLE = "Pathways";
	
    /** table panel */
    private TablePanel<IReaction> tablePanel;

    /** observered object */
    private ListenableList<IReaction> subject = null;

    BorderLayout borderLayout1 = new BorderLayout();

    GridBagLayout gridBagLayout1 = new GridBagLayout();

    /** sets the activities of the pathways */
    private TableAction<IReaction> activitiesAction;

    /** request a detailed view of the selected pathway */
    private TableAction<IReaction> editAction = null;

    /** table model */
    AbstractReactionTableModel tableModel = null;

    /** a mapping of the concerning activity vector */
    private IReactionDoubleMap activities = null;
        
    private JLabel lblDiameter = new JLabel("Diameter:");
    private JTextField txtDiameter = new JTextField(5);
    private JPanel southPanel = new JPanel();

    /**
     * Creates a table using the given data list.
     * @param subject a list of pathways to display as a table
     * @param activities the activities of the pathways
     */
    public PathwayListView(ListenableList<IReaction> subject, IReactionDoubleMap activities) {
        this.subject = subject;
        this.activities = activities;

        // From here on, every change to the pathway list or to the activity map runs updateView(),
        // which uses tableModel. tableModel stays null until initTable() below.
        subject.addCollectionListener(this);
        activities.addMapListener(this);

        // The table panel has to exist before jbInit(), which adds it to this panel.
        tablePanel = new TablePanel<IReaction>(subject);
        tablePanel.setTitle(TITLE);

        try {
            jbInit();
        }
        catch(Exception ex) {
            Log.out(ex);
        }
        
        activitiesAction = ActionFactory.createSetEModeActivitiesAction(activities);
        editAction = ActionFactory.createViewEModeDetailAction();
        
        tablePanel.addWest(editAction, true);
        
        tablePanel.addNorth(ActionFactory.createImportCSVAction(subject, activities));
        tablePanel.addNorth(new SelectViewAction());
        
        // The enzyme model is the initial one. initTable() must run before updateView(), which
        // calls tableModel.updateReactions().
        initTable(ModelFactory.createEModeEnzymeTableModel(subject, activities));
        tablePanel.addWest(activitiesAction);
        
        southPanel.add(lblDiameter);
        txtDiameter.setEditable(false);
        southPanel.add(txtDiameter);
        
        updateView();
    }

    /**
     * Swaps the table model. The column 1 renderer and the 20 pixel row height are set again on
     * every call, so they apply to whichever model is current.
     */
    private void initTable(AbstractReactionTableModel model) {
        tableModel = model;
        tablePanel.setTableModel(model);

        tablePanel.getTable().getColumnModel().getColumn(1)
                .setCellRenderer(new EModeActivityCellRenderer());
        tablePanel.getTable().setRowHeight(20);
        tablePanel.resizeColumns();
    }

    private void jbInit() throws Exception {
        this.setLayout(borderLayout1);
        this.add(tablePanel, java.awt.BorderLayout.CENTER);
        this.add(southPanel, java.awt.BorderLayout.SOUTH);
    }

    /**
     * Returns the panels title.
     *
     * @return String
     */
    public String getTitle() {
    	return TITLE;
    }
    
    /**
     * This runs synchronously on the thread that fired the event. The diameter is recomputed over
     * the whole pathway list on every change.
     */
    private void updateView() {
    	tableModel.updateReactions();
    	txtDiameter.setText(String.valueOf(Reactions.computeDiameter(subject)));
    }

    /**
     * Removes the view as listener from the pathway list and the activity map.
     */
    public void closing() {
        subject.removeCollectionListener(this);
        activities.removeMapListener(this);
    }

    /**
     * Returns this panel.
     *
     * @return Component
     */
    public Component getGraphicalRepresentation() {
        return this;
    }

    /**
     * Returns the panel showing the diameter.
     *
     * @return JPanel
     */
    public JPanel getButtonPanel() {
        // The diameter panel is already placed in SOUTH by jbInit(). If the host adds it to
        // another container, Swing moves it out of this panel, since a component has only one
        // parent.
        return southPanel;
    }

    /*
     * IView realization
     */

    /**
     * Does nothing as table changes do not yet have any effect on data.
     */
    public void save() {
    }

    /**
     * Returns always false as modifications made in table dont take any effect.
     *
     * @return boolean
     */
    public boolean verify() {
        return false;    //no need to save anything
    }
    
    /**
     * Switch on or off the title display inside the table.
     * @param flag boolean
     */
    public void setShowTitleOnTable(boolean flag) {
        // A null title removes the title from the table.
        if (flag)
            tablePanel.setTitle(TITLE);
        else
            tablePanel.setTitle(null);
    }

	/**
	 * Updates the view as a pathway has changed.
	 */
	public void itemChanged(CollectionEvent<IReaction> e) {
		updateView();
	}

	/**
	 * Updates the view as there are new pathways involved. 
	 */
	public void itemAdded(CollectionEvent<IReaction> e) {
		updateView();
	}

	public void itemRemoved(CollectionEvent<IReaction> e) {
		updateView();
	}
	
	public void mapChanged(ReactionDoubleMapEvent e) {
		updateView();
	}
	
	//////////////////////////////////////////////////////////////////////////
	// INNER CLASSES
	//////////////////////////////////////////////////////////////////////////
	
	/**
	 * Allows to switch between equation view and enzyme view of the table.
	 */
	private class SelectViewAction extends PopupAction {

		private class ViewEquationAction extends AbstractAction {
			
			public ViewEquationAction() {
				super("Equation view");
				putValue(SHORT_DESCRIPTION, 
						"Shows number, activity, reversibility and" +
						" the net equation of the pathways.");
			}

			public void actionPerformed(ActionEvent e) {
				// This replaces the current model, and later list and map events update the newly
				// set model.
				initTable(ModelFactory.createEModeEquationTableModel(subject, activities));
			}	
		}
		
		private class ViewEnzymeAction extends AbstractAction {
			
			public ViewEnzymeAction() {
				super("Enzyme view");
				putValue(SHORT_DESCRIPTION, 
						"Shows number, activity, reversibility and" +
						" the partaking enzymes of the pathways.");
			}

			public void actionPerformed(ActionEvent e) {
				initTable(ModelFactory.createEModeEnzymeTableModel(subject, activities));
			}	
		}
		
		public SelectViewAction() {
			super("Select view...", IconRepository.SMALL_VIEW_CHOOSE_ICON);
			putValue(SHORT_DESCRIPTION, "Change the view of the table");
			// Menu order puts the enzyme view first, matching the model set in the constructor.
			add(new ViewEnzymeAction());
			add(new ViewEquationAction());
		}
	}
}
