/*
 * Shows every item combination as a draggable graph: each result and each component becomes an
 * icon button at a random spot, and each component is joined by a line to each result it helps
 * make. ItemGraph reads the combination list into nodes keyed by lid; buildGraph turns the nodes
 * into buttons and GraphEdge actors, and each frame every edge re-aims itself between its two
 * buttons. getFraction loads all icons into assets before create calls buildGraph, onExit prints
 * each node's lid with its rounded position, and back exits the application.
 */
package com.talvovex.slark.battlesetup;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.ui.ButtonGroup;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.Drawable;
import com.badlogic.gdx.scenes.scene2d.utils.TiledDrawable;
import com.talvovex.jarvis.asset.ResourceBag;
import com.talvovex.jarvis.asset.ResourceGroup;
import com.talvovex.jarvis.scene.Transition;
import com.talvovex.jarvis.text.StringFormat;
import com.talvovex.slark.common.GameContext;
import com.talvovex.slark.dynamic.Slotted;
import com.talvovex.slark.dynamic.DynamicData.CombinationDetails;
import com.talvovex.slark.dynamic.DynamicData.CombinationItem;
import com.talvovex.slark.dynamic.DynamicData.CommonData;
import com.talvovex.slark.dynamic.model.ItemKind;
import com.talvovex.slark.helper.ArrayHelper;
import com.talvovex.slark.helper.ResourceCollector;
import com.talvovex.slark.helper.UiHelper;
import com.talvovex.slark.scene.LoadingScene;
import com.talvovex.slark.dialog.StageScreen;
import com.talvovex.slark.ui.ButtonActorStack;
import com.talvovex.slark.ui.DefaultGestureListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;

public class CombinationGraphScreen extends StageScreen {

	/**
	 * Width and height of each node button in stage units.
	 */
	private static final float nodeSize = 56;

	private ItemGraph graph;
	private ResourceBag assets;
	private Drawable lineDrawable;
	private Label label;
	/**
	 * Scratch vector shared by edges and the drag listener; each use sets it before reading, so no
	 * value carries between uses.
	 */
	private final Vector2 v2tmp = new Vector2();

	@Override
	public Transition getTransition() {
		return new LoadingScene();
	}
	
	@Override
	public void onExit() {
		// Prints one line per node in the form "lid x y".
		Collection<ItemGraph.GraphNode> nodes = graph.nodes.values();
		for (ItemGraph.GraphNode node : nodes) {
			System.out.println(StringFormat.concatShared(
					node.lid,
					" ",
					MathUtils.round(node.actor.getX()),
					" ",
					MathUtils.round(node.actor.getY())));
		}
	}

	@Override
	public void create() {
		super.create();

		// TiledDrawable repeats the red line texture, so stretching an edge's width repeats it
		// instead of scaling it.
		lineDrawable = new TiledDrawable(resources.getResourceAs(GameContext.gameAssets.commonRedline, TextureRegion.class));

		label = GameContext.uiTheme.createRegularLabel("Combination Graph");
		stage.addActor(label);

		buildGraph();
	}

	@Override
	public float getFraction(boolean isFirstCall) {
		// The first call starts loading icons for every combination; buildGraph later reads
		// node icons from this bag.
		if (isFirstCall) {
			ResourceGroup group = new ResourceGroup();

			ResourceCollector.addSynthesisList(group, GameContext.dynamicResources.combinations);

			assets = GameContext.assetLoader.loadGroupInNewBag(group);
		}

		assets.update();
		return assets.getLoadProgress();
	}

	public void buildGraph() {
		graph = new ItemGraph();

		NodeDragListener dragListener = new NodeDragListener();
		NodeTapListener tapListener = new NodeTapListener();
		ButtonGroup buttonGroup = new ButtonGroup();

		// Slotted items pick a frame style from their active state and index; other items use
		// inactive and level 0.
		for (ItemGraph.GraphNode node : graph.nodes.values()) {
			boolean isActive = false;
			int level = 0;
			if (node.item instanceof Slotted) {
				Slotted slot = (Slotted) node.item;
				isActive = slot.isActive();
				level = slot.getIndex();
			}
			ButtonActorStack button = new ButtonActorStack(
					assets.getResourceAs(node.item.icon, TextureRegion.class),
					GameContext.uiTheme.selectSlotStyle(isActive, level));
			button.addListener(dragListener);
			button.addListener(tapListener);
			button.setSize(nodeSize, nodeSize);
			button.setPosition(
					MathUtils.random() * stage.getWidth(),
					MathUtils.random() * stage.getHeight());
			// The ButtonGroup lets one button be checked at a time, which GraphEdge uses to colour
			// and raise the edges of the selected node.
			buttonGroup.add(button.getButton());
			stage.addActor(button);
			node.actor = button;

			// The user object lets NodeTapListener find the node from the tapped actor.
			button.setUserObject(node);
		}

		// Edges are added after the nodes but sent behind them
		for (ItemGraph.GraphNode node : graph.nodes.values()) {
			for (int i = 0, n = node.children.size(); i < n; i++) {
				// children holds results, so each edge runs from a component to a result it helps
				// make.
				GraphEdge edge = new GraphEdge(node.actor, node.children.get(i).actor);
				stage.addActor(edge);
				edge.toBack();
			}
		}
	}

	/**
	 * A group placed at the centre of fromButton and rotated toward toButton's centre, holding a
	 * line image stretched to the distance between the two centres.
	 */
	public class GraphEdge extends Group {
		private final ButtonActorStack fromButton;
		private final ButtonActorStack toButton;
		private final Image line;

		private GraphEdge(Actor from, Actor to) {
			fromButton = (ButtonActorStack) from;
			toButton = (ButtonActorStack) to;
			// Transform is enabled so the group's rotation applies to the line inside it.
			setTransform(true);
			// Edges take no touches, so drags and taps reach the buttons beneath them.
			setTouchable(Touchable.disabled);

			line = new Image(lineDrawable);
			addActor(line);
		}

		@Override
		public void act(float delta) {
			super.act(delta);

			v2tmp.set(
					fromButton.getX() + fromButton.getWidth() / 2,
					fromButton.getY() + fromButton.getHeight() / 2);
			setPosition(v2tmp.x, v2tmp.y);

			// v2tmp becomes the to-centre minus the from-centre; for example, centres (10,10) and
			// (40,50) give (30,40), a line length of 50 and an angle of about 53 degrees.
			v2tmp.sub(
					toButton.getX() + toButton.getWidth() / 2,
					toButton.getY() + toButton.getHeight() / 2).scl(-1);
			// The line is centred vertically on the group's origin, so it rotates about its
			// middle.
			line.setPosition(0, -line.getHeight() / 2);
			line.setWidth(v2tmp.len());
			setRotation(v2tmp.angle());

			boolean isFromChecked = fromButton.getButton().isChecked();
			boolean isToChecked = toButton.getButton().isChecked();

			// With neither end checked the edge stays white in place; otherwise it is raised and
			// turns green when the checked node is the component or red when it is the result, and
			// both buttons are raised after it so they stay above the line.
			if (!isFromChecked && !isToChecked) {
				line.setColor(Color.WHITE);
			} else {
				toFront();
				if (isFromChecked) {
					line.setColor(Color.GREEN);
				} else {
					line.setColor(Color.RED);
				}
				fromButton.toFront();
				toButton.toFront();
			}
		}
	}

	/**
	 * Built once in its constructor from the combination list; nodes are keyed by lid, so each lid
	 * has a single node.
	 */
	public class ItemGraph {

		/**
		 * children lists the results this item helps make, recipes holds one component list per
		 * combination that yields this item, and depth is raised as results are stacked on it.
		 */
		public class GraphNode {
			public Actor actor;
			public final ItemKind kind;
			public final String lid;
			public final CommonData item;
			public final ArrayList<GraphNode> children;
			public final ArrayList<ArrayList<GraphNode>> recipes;

			public int depth;

			public GraphNode(ItemKind kind, String lid) {
				this.kind = kind;
				this.lid = lid;

				item = ArrayHelper.getItem(kind, lid);

				children = new ArrayList<GraphNode>();
				recipes = new ArrayList<ArrayList<GraphNode>>();

				depth = 0;
			}
		}

		public final HashMap<String, GraphNode> nodes;

		public ItemGraph() {
			nodes = new HashMap<String, GraphNode>();
			buildNodes();
		}

		private GraphNode getOrCreateNode(ItemKind kind, String lid) {
			// Lookup is by lid alone, so the same lid under a different kind throws instead of
			// sharing a node.
			GraphNode node = nodes.get(lid);
			if (node == null) {
				node = new GraphNode(kind, lid);
				nodes.put(lid, node);
			} else {
				if (node.kind != kind) {
					throw new RuntimeException("Same lid but different kind");
				}
			}
			return node;
		}

		/**
		 * Pushes depth down the result chain: a child at the same depth as its parent moves one
		 * deeper, then its own results are visited. For example, if component A feeds result B at
		 * depth 1 and A later becomes a result at depth 1, B rises to 2 and B's results are
		 * checked next.
		 */
		private void updateDepth(GraphNode node) {
			for (int i = 0, n = node.children.size(); i < n; i++) {
				GraphNode child = node.children.get(i);
				if (child.depth == node.depth) {
					child.depth++;
				}
				updateDepth(node.children.get(i));
			}
		}

		private void buildNodes() {
			ArrayList<CombinationItem> combinations = GameContext.dynamicResources.combinations;
			for (int i = 0, n = combinations.size(); i < n; i++) {
				CombinationDetails combination = combinations.get(i)
						.getDetails();

				GraphNode rootNode = getOrCreateNode(combination.resultKind, combination.result);

				ArrayList<GraphNode> recipeNodes = new ArrayList<GraphNode>();

				int maxDepth = 0;
				// Each component joins this recipe's list and gets the result as a child.
				for (int j = 0, r = combination.components.length; j < r; j++) {
					CombinationDetails.CombinationComponent component = combination.components[j];
					GraphNode compNode = getOrCreateNode(component.kind, component.component);
					recipeNodes.add(compNode);
					compNode.children.add(rootNode);

					maxDepth = Math.max(maxDepth, compNode.depth);
				}

				rootNode.recipes.add(recipeNodes);

				// Each combination that yields the same result adds one to its depth; a result
				// made by two combinations reaches 2 before propagation.
				rootNode.depth = Math.max(rootNode.depth, 0) + 1;
				updateDepth(rootNode);
			}
		}
	}

	@Override
	public ResourceBag createResources() {
		// Only the red line texture is needed here, for lineDrawable in create.
		ResourceGroup group = new ResourceGroup();

		group.add(GameContext.gameAssets.commonRedline);

		return GameContext.assetResolver.loadGroupInNewBag(group);
	}

	@Override
	public boolean onBackPressed() {
		Gdx.app.exit();
		return true;
	}

	/****************************
	 * Listeners
	 ****************************/
	public class NodeDragListener extends ClickListener {
		@Override
		public void touchDragged(InputEvent event, float x, float y, int pointer) {
			Actor actor = event.getListenerActor();
			actor.localToParentCoordinates(v2tmp.set(x, y));
			actor.setPosition(
					v2tmp.x - actor.getWidth() / 2,
					v2tmp.y - actor.getHeight() / 2);
		}
	}

	/**
	 * On a double tap, passes the node's item at index 0 to the empty-slot callback from UiHelper.
	 */
	public class NodeTapListener extends DefaultGestureListener {
		@Override
		public void tap(InputEvent event, float x, float y, int count, int button) {
			if (count == 2) {
				ItemGraph.GraphNode node = (ItemGraph.GraphNode) event.getListenerActor().getUserObject();
				UiHelper.createEmptySlotCallback().onSelected(0, node.item, false);
			}
		}
	}
}
