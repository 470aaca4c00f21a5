/*
 * Static factory methods that create each view of the application from its model object. Most
 * simply pass their arguments to the view's constructor; some also set a display option or a title
 * before returning the view. No state is kept between calls, so each call returns a new view.
 */
package yana.gui.view;

import com.zenvitor.containerModel.ListenableList;
import com.zenvitor.gui.progress.ProgressView;
import com.zenvitor.gui.progress.Progressable;
import com.zenvitor.mvc.view.IView;

import java.util.Collection;

import yana.app.model.ApplicationSettings;
import yana.app.model.IMetabolite;
import yana.app.model.INetwork;
import yana.app.model.IReaction;
import yana.app.model.graph.NetworkGraphModel;
import yana.app.model.mappings.IReactionDoubleMap;
import yana.app.model.matrix.ActivityVector;
import yana.app.model.matrix.Matrix;
import yana.app.model.matrix.StoichiometricMatrix;
import yana.gui.view.graph.NetworkGraphView;

public class ViewFactory {

    public static ProgressView createProgressView(Progressable p) {
        return new ProgressView(p);
    }

    /**
     * The settings view always edits the single shared instance returned by
     * ApplicationSettings.getInstance().
     */
    public static ApplicationSettingsView createApplicationSettingsView() {
        return new ApplicationSettingsView(ApplicationSettings.getInstance());
    }

    public static FluxMapView createFluxMapView(ActivityVector fd) {
        return new FluxMapView(fd);
    }

    /**
     * The list views are created first and then told whether their table shows a title.
     */
    public static MetaboliteListView createMetaboliteListView(ListenableList<IMetabolite> subject, boolean showTitleOnTable) {
        MetaboliteListView view = new MetaboliteListView(subject);
        view.setShowTitleOnTable(showTitleOnTable);
        return view;
    }

    public static MetaboliteView createMetaboliteView(IMetabolite subject, Collection<IMetabolite> container) {
        return new MetaboliteView(subject, container);
    }

    public static ReactionListView createReactionListView(ListenableList<IReaction> subject, boolean showTitleOnTable) {
        ReactionListView view = new ReactionListView(subject);
        view.setShowTitleOnTable(showTitleOnTable);
        return view;
    }

    /**
     * The container is passed through so that the view can check name uniqueness and add the
     * reaction when saving.
     */
    public static ReactionView createReactionView(IReaction subject, Collection<IReaction> container) {
        return new ReactionView(subject, container);
    }

    /**
     * Substrate and product views are the same class and differ only in the ViewType passed in.
     */
    public static ReactantView createSubstrateView(IReaction subject) {
        return new ReactantView(subject, ReactantView.ViewType.SUBSTRATE_VIEW);
    }

    public static ReactantView createProductView(IReaction subject) {
        return new ReactantView(subject, ReactantView.ViewType.PRODUCT_VIEW);
    }

    public static NetworkPropertiesView createNetworkPropertiesView(INetwork subject) {
        return new NetworkPropertiesView(subject);
    }

    public static NetworkStatusView createNetworkStatusView(INetwork subject) {
        return new NetworkStatusView(subject);
    }

    /**
     * The stoichiometric matrix and the nullspace matrix use the same MatrixView and differ only
     * in the title set here.
     */
    public static MatrixView createNetworkStoichiometryView(StoichiometricMatrix subject) {
        MatrixView view = new MatrixView(subject);
        view.setTitle("Stoichiometry");
        return view;
    }

    public static MatrixView createEModeMatrixView(Matrix matrix) {
        MatrixView view = new MatrixView(matrix);
        view.setTitle("Nullspace Matrix");
        return view;
    }

    public static PathwayListView createPathwayListView(ListenableList<IReaction> emodeList, IReactionDoubleMap activities, boolean showTitleOnTable) {
        PathwayListView view = new PathwayListView(emodeList, activities);
        view.setShowTitleOnTable(showTitleOnTable);
        return view;
    }

    /**
     * Returned as IView; the second overload also passes a NetworkGraphModel to the constructor as
     * the template.
     */
    public static IView createPathwayDetailView(IReaction subject) {
        return new PathwayDetailView(subject);
    }

    public static IView createPathwayDetailView(IReaction subject, NetworkGraphModel template) {
        return new PathwayDetailView(subject, template);
    }

    public static DiagramView createDiagramView(ActivityVector fluxDistribution) {
        return new DiagramView(fluxDistribution);
    }

    public static NetworkGraphView createNetworkGraphView(NetworkGraphModel model) {
        return new NetworkGraphView(model);
    }
}
