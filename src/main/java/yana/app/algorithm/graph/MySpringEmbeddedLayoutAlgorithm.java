package yana.app.algorithm.graph;

import java.awt.Dimension;
import java.awt.Rectangle;

import org.jgraph.layout.JGraphLayoutAlgorithm;

import com.jgraph.layout.JGraphFacade;
import com.jgraph.layout.graph.JGraphSpringLayout;

/**
 * Spring-embedder layout: edges pull their vertices together, all vertices push each other
 * apart. The result is fitted into the frame.
 */
public class MySpringEmbeddedLayoutAlgorithm extends JGraphLayoutAlgorithm {

	/** The area the vertices are laid out in. */
	private Rectangle frame = new Rectangle(0, 0, 320, 200);

	/**
	 * @param frame the area the vertices are laid out in
	 */
	public void setFrame(Rectangle frame) {
		this.frame = frame;
	}

	protected void run(JGraphFacade facade) {
		// The springs keep vertices that start on one line on that line, so they start at random
		// places in the frame.
		facade.randomize(facade.getVertices(), frame.width, frame.height);
		new JGraphSpringLayout().run(facade);
		// scale places the top left corners, so the frame is shrunk by the largest vertex
		Dimension size = facade.getMaxSize(facade.getVertices());
		facade.scale(new Rectangle(frame.x, frame.y, frame.width - size.width, frame.height - size.height));
	}

	public String toString() {
		return "Spring embedded";
	}
}
