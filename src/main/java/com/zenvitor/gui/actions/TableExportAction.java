package com.zenvitor.gui.actions;

import com.zenvitor.gui.noia.NoiaIconRepository;
import com.zenvitor.gui.panels.MultiLineTextPanel;
import com.zenvitor.gui.panels.table.ITableExporter;

import java.awt.Component;
import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.table.TableModel;

/**
 * TableExportAction exports the data of a table model and shows the result in a dialog.
 */
public class TableExportAction extends AbstractAction {
	private TableModel tableModel = null;

	private ITableExporter tableExporter = null;

	private Component parent = null;

	/**
	 * Creates a new instance of TableExportAction.
	 */
	public TableExportAction(Icon icon,TableModel tableModel,ITableExporter tableExporter,Component parent) {
		// tableExporter must not be null, because its toString supplies the action name and the
		// tooltip.
		super(tableExporter.toString(), icon);
		this.putValue(Action.SHORT_DESCRIPTION, tableExporter.toString());

		this.tableExporter=tableExporter;
		this.tableModel=tableModel;
		this.parent=parent;
	}

	/**
	 * Exports the table model and shows the exported text, or a warning if
	 * there is no data to export.
	 */
	public void actionPerformed(ActionEvent e) {
		// A null model only shows a warning. Otherwise the exported text is shown to the user in a
		// plain dialog.
		if(tableModel!=null){
			JOptionPane.showMessageDialog(parent,new MultiLineTextPanel(tableExporter.export(tableModel)),"Export data",JOptionPane.PLAIN_MESSAGE);
		}else{
			JOptionPane.showMessageDialog(parent,"No data to export","Export data",JOptionPane.WARNING_MESSAGE,NoiaIconRepository
					.createImageIcon(NoiaIconRepository.Images.IMG_32X32_ACTIONS_MESSAGEBOX_WARNING_PNG));
		}
	}


}
