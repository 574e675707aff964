/*
 * Keeps every entity that has a SpriteState, HitBox and Unit in a doubly linked list of pooled
 * BattleNodes, ordered by hitbox center x, and answers spatial queries against it: nearest unit of
 * a side, overlapping units, first and last unit of a side, and per-bucket counts along the x
 * range. Besides prev/next, each node carries two skip chains. The overlap links join nodes that
 * pass the partialMask test, and the neighbor links join nodes that pass the fullMask test, so
 * queries can step over units that don't qualify. Insertions and removals patch the list
 * provisionally and set dirty, and each query that walks the nodes calls rebuildIfDirty first.
 * processEntities rebuilds the whole order on every update, then pushes units out of blocking hit
 * boxes and clamps or deletes units past minX and maxX. sideCounts tracks entities holding a
 * HealthComponent, while activeCount tracks every inserted entity.
 */
package com.talvovex.slark.combat;

import com.artemis.Aspect;
import com.artemis.ComponentMapper;
import com.artemis.Entity;
import com.artemis.EntitySystem;
import com.artemis.annotations.Mapper;
import com.artemis.utils.ImmutableBag;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.IdentityMap;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.pool.ObjectPool;
import com.talvovex.jarvis.pool.PooledObject;
import com.talvovex.jarvis.utils.BitSetUtils;
import com.talvovex.slark.common.PoolManager;
import com.talvovex.slark.component.Direction2D;
import com.talvovex.slark.component.HealthComponent;
import com.talvovex.slark.component.HitBox;
import com.talvovex.slark.component.SpriteState;
import com.talvovex.slark.component.Unit;
import com.talvovex.slark.ingame.model.HitBoxType;
import com.talvovex.slark.ingame.model.Side;

import java.util.BitSet;
import java.util.Comparator;
import java.util.List;

public class BattleFieldSystem extends EntitySystem {
	/**
	 * Distance beyond minX and maxX that a non-persistent unit's hit box must fully pass before
	 * removeOutOfBounds deletes it; for minX 0 the cutoff is -200.
	 */
	private final static int edgeMargin = 200;
	/**
	 * Starting size of sortBuffer and nodeByEntity; both grow past it as entities are added.
	 */
	private static final int initialCapacity;
	/**
	 * Size hint for the three flag bits each node carries.
	 */
	private static final int bitSetSize;
	private static final boolean defaultEnabled;

	@Mapper private ComponentMapper<HealthComponent> guardMapper;
	@Mapper private ComponentMapper<Unit> unitMapper;
	@Mapper private ComponentMapper<SpriteState> positionMapper;
	@Mapper private ComponentMapper<Direction2D> blockStateMapper;
	@Mapper private ComponentMapper<HitBox> hitBoxMapper;

	/**
	 * Bits 0 and 1; nodes passing this test are joined by the leftOverlap/rightOverlap chain that
	 * the overlap queries walk.
	 */
	private final BitSet partialMask;
	/**
	 * All three bits; nodes passing this test are joined by the leftNeighbor/rightNeighbor chain
	 * and are the only ones counted by bucket queries or returned as first or last of a side.
	 */
	private final BitSet fullMask;
	/**
	 * Direction of the next pushOverlaps sweep; it is flipped at the end of every sweep.
	 */
	private boolean forwardPass;
	private final Array<BattleNode> sortBuffer;
	private final Comparator<BattleNode> xComparator;
	protected float minX;
	protected float maxX;
	/**
	 * Kept equal to minX - edgeMargin and maxX + edgeMargin by the constructor and both setters.
	 */
	protected float leftLimit;
	protected float rightLimit;
	/**
	 * Head and tail of the prev/next list; after rebuildOrder they hold the smallest and largest
	 * hitbox center x.
	 */
	protected BattleNode firstNode;
	protected BattleNode lastNode;
	/**
	 * Identity lookup from entity to its node; getNode throws when an entity has no entry.
	 */
	private IdentityMap<Entity, BattleNode> nodeByEntity;
	private int activeCount;
	/**
	 * Set by addNode and unlinkNode; while it is set, order and links may not match positions, so
	 * queries rebuild first.
	 */
	private boolean dirty;
	/**
	 * Indexed by Side.index, covering only entities that hold a HealthComponent.
	 */
	protected final int[] sideCounts;


	static {
		initialCapacity = 256;
		bitSetSize = 3;
		defaultEnabled = true;
	}

	/**
	 * Position x plus the flipped hitbox x offset gives the box center; adding halfWidth gives its
	 * right edge.
	 */
	private static float rightEdge(BattleNode bn) {
		float bias = bn.position.x + bn.position.applyFlip(bn.hitBox.x);
		return bias + bn.hitBox.halfWidth;
	}

	/**
	 * Clears the set, sets bits 0, 1 and 2 from the three flags and returns the same instance so
	 * it can be used inline.
	 */
	private static BitSet fillBits(BitSet bits, boolean b1, boolean b2, boolean b3) {
		bits.clear();
		if (b1) bits.set(0);
		if (b2) bits.set(1);
		if (b3) bits.set(2);
		return bits;
	}

	/**
	 * Origin is the box's left edge and y + hitBox.y - halfHeight. With updateSize false only the
	 * origin moves, and width and height stay as the last full update left them. For example, x
	 * 100 with a flipped offset of 10 and halfWidth 20 gives left 90.
	 */
	protected static void updateBounds(BattleNode bn, Rectangle bounds, boolean updateSize) {
		SpriteState position = bn.position;
		HitBox hitBox = bn.hitBox;
		float sx = position.x + position.applyFlip(hitBox.x);
		float left = sx - hitBox.halfWidth;
		float top = position.y + hitBox.y;
		top -= hitBox.halfHeight;
		if (updateSize) {
			bounds.set(left, top, hitBox.halfWidth * 2f, hitBox.halfHeight * 2f);
		} else {
			bounds.setPosition(left, top);
		}
	}

	/**
	 * Mirror of rightEdge: box center minus halfWidth.
	 */
	private static float leftEdge(BattleNode bn) {
		float bias = bn.position.x + bn.position.applyFlip(bn.hitBox.x);
		return bias - bn.hitBox.halfWidth;
	}

	public BattleFieldSystem(float minX, float maxX) {
		// addNode reads HealthComponent and Direction2D with getSafe, so a node may hold null for
		// either.
		super(Aspect.getAspectForAll(SpriteState.class, HitBox.class, Unit.class));
		this.partialMask = fillBits(new BitSet(bitSetSize), true, true, false);
		this.fullMask = fillBits(new BitSet(bitSetSize), true, true, true);
		this.forwardPass = true;
		this.sortBuffer = new Array(initialCapacity);
		this.xComparator = new NodeXComparator(this);
		this.minX = minX;
		this.maxX = maxX;
		// With minX 0 and maxX 1000 the deletion limits are -200 and 1200.
		this.leftLimit = this.minX - edgeMargin;
		this.rightLimit = this.maxX + edgeMargin;
		this.firstNode = null;
		this.lastNode = null;
		this.nodeByEntity = new IdentityMap(initialCapacity);
		this.activeCount = 0;
		this.dirty = false;
		this.sideCounts = new int[2];
	}

	/**
	 * Every skip chain and side filter routes its mask test through BitSetUtils.isSubset on the
	 * node's flag bits.
	 */
	private static boolean hasFlags(BattleNode bn, BitSet mask) {
		return BitSetUtils.isSubset(bn.flagBits, mask);
	}

	/**
	 * Only the bound and leftLimit change; bucket queries read the new value on their next call.
	 */
	public void setMinX(float minX) {
		this.minX = minX;
		this.leftLimit = minX - edgeMargin;
	}

	public void setMaxX(float maxX) {
		this.maxX = maxX;
		this.rightLimit = maxX + edgeMargin;
	}

	/**
	 * Adds the side's fullMask units into count without resetting it, and returns the bucket index
	 * of excludeEntity, or -1 when it is null.
	 */
	public int countBuckets(Side side, int[] count, Entity excludeEntity) {
		this.rebuildIfDirty();
		BattleNode excludeNode = excludeEntity != null ? this.getNode(excludeEntity) : null;
		return this.countBucketsFor(side, count, excludeNode);
	}

	protected int countBucketsFor(Side side, int[] count, BattleNode excluded) {
		int bucketCount = count.length;
		// The cast applies to the span before dividing, so the width is an integer: a span of 1000
		// over 3 buckets gives 333, and units from 999 to 1000 map to index 3 and are not counted.
		int bucketWidth = (int) (this.maxX - this.minX) / bucketCount;
		int excludedIndex = -1;

		for (BattleNode n = this.firstNode; n != null; n = n.nextNode) {
			float x = n.position.x;
			// Uses position x, not the hitbox center. The cast truncates toward zero, so an x up
			// to one bucket width left of minX still maps to index 0 and is counted.
			int idx = (int) ((x - this.minX) / bucketWidth);
			// The excluded node's index is recorded whatever its side or flags, and it may lie
			// outside the array.
			if (n == excluded) {
				excludedIndex = idx;
			}

			if (n.battleData.side == side && hasFlags(n, this.fullMask) && idx >= 0 && idx < bucketCount) {
				count[idx]++;
			}
		}

		return excludedIndex;
	}

	/**
	 * The source's own node is never returned, because the search starts from its neighbors.
	 */
	public Entity findNeighbor(Entity item, Side side) {
		this.rebuildIfDirty();
		BattleNode node = this.getNode(item);
		node = this.findNearest(node, side, false);
		return node != null ? node.entity : null;
	}

	/**
	 * Walks both neighbor chains from source to the first node of the side and picks the one with
	 * the smaller x distance, with ties going right. With preferSameLane the walk goes on in that
	 * direction, keeping the node closest in y, until the x distance exceeds the first pick's by
	 * more than 100; a node that beats the best y and lies within 5 returns at once. For example,
	 * a first pick 40 away in x ends the walk past 140.
	 */
	protected BattleNode findNearest(BattleNode source, Side side, boolean preferSameLane) {
		BattleNode node = null;
		BattleNode nextLeft = source.leftNeighbor;

		while (nextLeft != null && nextLeft.battleData.side != side) {
			nextLeft = nextLeft.leftNeighbor;
		}

		BattleNode nextRight = source.rightNeighbor;

		while (nextRight != null && nextRight.battleData.side != side) {
			nextRight = nextRight.rightNeighbor;
		}

		if (nextLeft != null && nextLeft.battleData.side != side) {
			nextLeft = null;
		}

		if (nextRight != null && nextRight.battleData.side != side) {
			nextRight = null;
		}

		if (nextLeft != null || nextRight != null) {
			float sx = source.position.x;
			float leftDistX = nextLeft != null ? sx - nextLeft.position.x : Float.MAX_VALUE;
			float rightDistX = nextRight != null ? nextRight.position.x - sx : Float.MAX_VALUE;
			if (leftDistX < rightDistX) {
				node = nextLeft;
			} else {
				node = nextRight;
			}

			if (preferSameLane) {
				// Walk on in the chosen direction, preferring the unit closest in y
				BattleNode best = node;
				float startSurfaceDistX = Math.abs(source.position.x - node.position.x);
				float rangeSurfaceDistY;
				float nextSurfaceDistY;

				// The first pick seeds rangeSurfaceDistY, so a later node must be strictly closer
				// in y to replace it; nodes of other sides carry the current value forward.
				for (rangeSurfaceDistY = Math.abs(source.position.y - node.position.y); node != null; rangeSurfaceDistY = nextSurfaceDistY) {
					if (node.battleData.side != side) {
						nextSurfaceDistY = rangeSurfaceDistY;
					} else {
						nextSurfaceDistY = Math.abs(source.position.y - node.position.y);
						float thisSurfaceDistX = Math.abs(source.position.x - node.position.x);
						if (thisSurfaceDistX > startSurfaceDistX + 100.0F) {
							break;
						}

						if (nextSurfaceDistY < rangeSurfaceDistY) {
							if (nextSurfaceDistY <= 5.0F) {
								return node;
							}

							best = node;
						} else {
							nextSurfaceDistY = rangeSurfaceDistY;
						}
					}

					if (leftDistX < rightDistX) {
						node = node.leftNeighbor;
					} else {
						node = node.rightNeighbor;
					}
				}

				return best;
			}
		}

		return node;
	}

	/**
	 * Checks firstNode itself, then follows rightNeighbor, so each later candidate comes from the
	 * fullMask chain; skip excludes one node.
	 */
	protected BattleNode findFirstNodeOnSide(Side side, BattleNode skip) {
		if (this.firstNode != null) {
			BattleNode n = this.firstNode;

			do {
				if (n != skip && n.battleData.side == side && hasFlags(n, this.fullMask)) {
					return n;
				}

				n = n.rightNeighbor;
			} while (n != null);
		}

		return null;
	}

	/**
	 * Appends same-side entities to result, moving outward from source and choosing each step by
	 * the x distance to the current candidate on each side; a limit of 0 or less means no cap. A
	 * cursor resting on another side's node only moves when the other cursor has no candidate, so
	 * a farther node can be appended before a nearer one behind that cursor.
	 */
	public void collectNeighbors(Entity source, Side side, int limit, List<Entity> result) {
		this.rebuildIfDirty();
		BattleNode node = this.getNode(source);
		float sx = node.position.x;
		float leftDistX = -1.0F;
		float rightDistX = -1.0F;
		BattleNode nextLeft = node.leftNeighbor;
		BattleNode nextRight = node.rightNeighbor;

		// -1 marks a distance that is not known yet
		while (nextLeft != null || nextRight != null) {
			if (leftDistX == -1.0F && nextLeft != null && nextLeft.battleData.side == side) {
				leftDistX = sx - nextLeft.position.x;
			}

			if (rightDistX == -1.0F && nextRight != null && nextRight.battleData.side == side) {
				rightDistX = nextRight.position.x - sx;
			}

			// Ties go left, and a known distance wins over an unknown one.
			if (leftDistX != -1.0F && (leftDistX <= rightDistX || rightDistX == -1.0F)) {
				result.add(nextLeft.entity);
				nextLeft = nextLeft.leftNeighbor;
				leftDistX = -1.0F;
			} else if (rightDistX != -1.0F && (rightDistX <= leftDistX || leftDistX == -1.0F)) {
				result.add(nextRight.entity);
				nextRight = nextRight.rightNeighbor;
				rightDistX = -1.0F;
			} else {
				// Reached only when neither cursor holds a same-side node, so both step outward.
				nextLeft = nextLeft != null ? nextLeft.leftNeighbor : null;
				nextRight = nextRight != null ? nextRight.rightNeighbor : null;
			}

			// The cap counts entries already in result, not only those added by this call.
			if (limit > 0 && result.size() >= limit) {
				break;
			}
		}

	}

	/**
	 * Uncapped form, passing limit 0.
	 */
	public void collectNeighbors(Entity source, Side side, List<Entity> result) {
		this.collectNeighbors(source, side, 0, result);
	}

	/**
	 * activeCount moves for every entity, sideCounts only for those with a HealthComponent;
	 * refreshNode adjusts sideCounts later if that component appears or goes.
	 */
	protected void updateSideCount(Entity item, boolean increased) {
		Unit battleData = unitMapper.get(item);

		HealthComponent guard = guardMapper.get(item);
		if (guard != null) {
			this.sideCounts[battleData.side.index] += increased ? 1 : -1;
		}

		this.activeCount += increased ? 1 : -1;
	}

	/**
	 * Uses float width, unlike countBucketsFor, and reads only the array's length: minX 0, maxX
	 * 1000, 4 buckets and index 2 give 125 + 500 = 625.
	 */
	public float bucketCenterX(int[] bucketCounts, int bucketIndex) {
		int bucketCount = bucketCounts.length;
		float width = this.maxX - this.minX;
		float bucketWidth = width / (float) bucketCount;
		return bucketWidth * 0.5F + (float) bucketIndex * bucketWidth + this.minX;
	}

	/**
	 * Like findNeighbor, but findNearest may trade x distance for a closer y within the 100
	 * window.
	 */
	public Entity findNearestInLane(Entity item, Side side) {
		this.rebuildIfDirty();
		BattleNode node = this.getNode(item);
		node = this.findNearest(node, side, true);
		return node != null ? node.entity : null;
	}

	/**
	 * Appends same-side entities whose rect intersects item's, walking each overlap chain outward;
	 * a walk ends at the first same-side node lying wholly beyond item's rect on that side.
	 * Returns whether overlaps is non-empty, which counts entries it held before the call.
	 */
	public boolean collectOverlaps(Entity item, Side side, List<Entity> overlaps) {
		this.rebuildIfDirty();
		BattleNode entityNode = this.getNode(item);
		Rectangle rect = entityNode.rect;

		BattleNode n;
		Rectangle r;
		for (n = entityNode.leftOverlap; n != null; n = n.leftOverlap) {
			if (n.battleData.side == side) {
				r = n.rect;
				if (rect.overlaps(r)) {
					overlaps.add(n.entity);
				} else {
					float right = r.x + r.width;
					if (right < rect.x) {
						break;
					}
				}
			}
		}

		for (n = entityNode.rightOverlap; n != null; n = n.rightOverlap) {
			if (n.battleData.side == side) {
				r = n.rect;
				if (rect.overlaps(r)) {
					overlaps.add(n.entity);
				} else if (r.x > rect.x + rect.width) {
					break;
				}
			}
		}

		return overlaps.size() > 0;
	}

	/**
	 * Leftmost fullMask unit of the side; a non-null skip must be registered, or getNode throws.
	 */
	public Entity findFirstEntityOnSide(Side side, Entity skip) {
		this.rebuildIfDirty();
		BattleNode skipNode = skip != null ? this.getNode(skip) : null;
		BattleNode node = this.findFirstNodeOnSide(side, skipNode);
		return node != null ? node.entity : null;
	}

	/**
	 * Mirror of findFirstNodeOnSide, starting at lastNode and following leftNeighbor.
	 */
	protected BattleNode findLastNodeOnSide(Side side, BattleNode skip) {
		if (this.lastNode != null) {
			BattleNode n = this.lastNode;

			do {
				if (n != skip && n.battleData.side == side && hasFlags(n, this.fullMask)) {
					return n;
				}

				n = n.leftNeighbor;
			} while (n != null);
		}

		return null;
	}

	/**
	 * On each side, keeps the intersecting same-side node with the smallest position x distance,
	 * then returns the closer of the two, with ties going right; returns null when none overlaps.
	 */
	public Entity findClosestOverlap(Entity item, Side side) {
		this.rebuildIfDirty();
		BattleNode entityNode = this.getNode(item);
		float sx = entityNode.position.x;
		Rectangle rect = entityNode.rect;
		BattleNode nearestLeft = null;
		BattleNode nextLeft = entityNode.leftOverlap;
		BattleNode nearestRight = null;
		BattleNode nextRight = entityNode.rightOverlap;

		float leftDistX;
		Rectangle r;
		for (leftDistX = 0.0F; nextLeft != null; nextLeft = nextLeft.leftOverlap) {
			if (nextLeft.battleData.side == side) {
				r = nextLeft.rect;
				if (rect.overlaps(r) && (nearestLeft == null || sx - nextLeft.position.x < leftDistX)) {
					leftDistX = sx - nextLeft.position.x;
					nearestLeft = nextLeft;
				} else {
					float right = r.x + r.width;
					if (right < rect.x) {
						break;
					}
				}
			}
		}

		float rightDistX;
		for (rightDistX = 0.0F; nextRight != null; nextRight = nextRight.rightOverlap) {
			if (nextRight.battleData == null) {
				Log2.debug("null battle data");
			}

			if (nextRight.battleData.side == side) {
				r = nextRight.rect;
				if (rect.overlaps(r) && (nearestRight == null || nextRight.position.x - sx < rightDistX)) {
					rightDistX = nextRight.position.x - sx;
					nearestRight = nextRight;
				} else if (r.x > rect.x + rect.width) {
					break;
				}
			}
		}

		if (nearestLeft != null && nearestRight != null) {
			return leftDistX < rightDistX ? nearestLeft.entity : nearestRight.entity;
		} else if (nearestLeft == null) {
			return nearestRight != null ? nearestRight.entity : null;
		} else {
			return nearestLeft != null ? nearestLeft.entity : null;
		}
	}

	public Entity findLastEntityOnSide(Side side, Entity skip) {
		this.rebuildIfDirty();
		BattleNode skipNode = skip != null ? this.getNode(skip) : null;
		BattleNode node = this.findLastNodeOnSide(side, skipNode);
		return node != null ? node.entity : null;
	}

	/**
	 * Re-reads components into the existing node; order and links catch up at the next rebuild.
	 */
	@Override
	protected void changed(Entity e) {
		this.refreshNode(e);
	}

	/**
	 * Returning true makes Artemis run processEntities on every world update.
	 */
	@Override
	protected boolean checkProcessing() {
		return true;
	}

	public int getSideCount(Side s) {
		return this.sideCounts[s.index];
	}

	public float getMaxX() {
		return this.maxX;
	}

	public float getMinX() {
		return this.minX;
	}

	/**
	 * Counts first, then prepends a node; it gets its sorted place on the next query or update.
	 */
	@Override
	protected void inserted(Entity e) {
		this.updateSideCount(e, true);
		this.addNode(e);
	}

	/**
	 * Throws for entities never inserted or already removed, so callers need no null check.
	 */
	protected BattleNode getNode(Entity e) {
		BattleNode node = this.nodeByEntity.get(e);
		if (node == null) {
			throw new RuntimeException("Entity does not exist in battle field system");
		} else {
			return node;
		}
	}

	/**
	 * Prepends the node and wires the overlap and neighbor links between it and the old head from
	 * their flags, then marks dirty. These links are provisional, since only rebuildOrder sets the
	 * true x order.
	 */
	protected void addNode(Entity item) {
		BattleNode node = BattleNode.obtain(item, positionMapper.get(item), hitBoxMapper.get(item), unitMapper.get(item), guardMapper.getSafe(item), blockStateMapper.getSafe(item));
		if (this.firstNode == null) {
			this.firstNode = node;
			this.lastNode = node;
		} else {
			this.firstNode.prevNode = node;
			node.nextNode = this.firstNode;
			this.firstNode.leftOverlap = hasFlags(node, this.partialMask) ? node : null;
			// If the old head fails the mask, the new node takes over its rightward link, so the
			// chain still skips non-matching nodes.
			node.rightOverlap = hasFlags(this.firstNode, this.partialMask) ? this.firstNode : this.firstNode.rightOverlap;
			this.firstNode.leftNeighbor = hasFlags(node, this.fullMask) ? node : null;
			node.rightNeighbor = hasFlags(this.firstNode, this.fullMask) ? this.firstNode : this.firstNode.rightNeighbor;
			this.firstNode = node;
		}

		this.nodeByEntity.put(item, node);
		this.dirty = true;
	}

	// Pushes blocked units out of blocking hit boxes, sweeping in alternate directions each call
	protected void pushOverlaps() {
		// Only nodes whose hit box type is not Normal push others. Scans use the order and rects
		// from the preceding rebuild, so a pushed node is not re-sorted or re-measured until the
		// next rebuildOrder.
		for (BattleNode x = this.forwardPass ? this.firstNode : this.lastNode; x != null; x = this.forwardPass ? x.nextNode : x.prevNode) {
			if (x.hitBox.type != HitBoxType.Normal) {
				HitBox box = x.hitBox;
				Side entitySide = x.battleData.side;
				Rectangle rect1 = x.rect;
				float left1 = rect1.x;
				float right1 = rect1.x + rect1.width;

				BattleNode n;
				boolean isGround;
				Rectangle rect2;
				float left2;
				float right2;
				for (n = x.prevNode; n != null; n = n.prevNode) {
					// Nodes with no Direction2D, or with zero length, are never pushed; PreventAll
					// pushes both sides, other types only the opposite side.
					isGround = n.blockState == null || n.blockState.length == 0.0F;
					if (!isGround && (box.type == HitBoxType.PreventAll || n.battleData.side != entitySide)) {
						rect2 = n.rect;
						right2 = rect2.x + rect2.width;
						if (rect1.overlaps(rect2)) {
							SpriteState pos = n.position;
							// Shifts the node left by the overlap less 1: left1 100 and right2 110
							// move it 9 to the left.
							pos.x = left1 - right2 + 1.0F + pos.x;
						} else if (right2 < left1) {
							break;
						}
					}
				}

				for (n = x.nextNode; n != null; n = n.nextNode) {
					isGround = n.blockState == null || n.blockState.length == 0.0F;
					if (!isGround && (box.type == HitBoxType.PreventAll || n.battleData.side != entitySide)) {
						rect2 = n.rect;
						left2 = rect2.x;
						if (rect1.overlaps(rect2)) {
							SpriteState pos = n.position;
							// Mirror on the right: right1 200 and left2 190 move it 9 to the
							// right.
							pos.x = right1 - left2 - 1.0F + pos.x;
						} else if (left2 > right1) {
							break;
						}
					}
				}
			}
		}

		this.forwardPass = !this.forwardPass;
	}

	/**
	 * Walks in from each end while the hit box crosses the bound. Persistent kinds are clamped so
	 * the box edge sits on the bound; others are deleted only once the whole box is past leftLimit
	 * or rightLimit and stay put until then. Each walk stops at the first node whose edge is
	 * inside.
	 */
	protected void removeOutOfBounds() {
		BattleNode last;
		float edgeOffset;
		for (last = this.firstNode; last != null; last = last.nextNode) {
			SpriteState t = last.position;
			HitBox box = last.hitBox;
			edgeOffset = t.applyFlip(box.x) - box.halfWidth;
			// Example: minX 0 and edgeOffset -30 with x 10 give an edge at -20, so a persistent
			// unit moves to x 30.
			if (!(t.x + edgeOffset < this.minX)) {
				break;
			}

			if (last.battleData.kind.persistent) {
				t.x = this.minX - edgeOffset;
			} else if (rightEdge(last) < this.leftLimit) {
				last.entity.deleteFromWorld();
				Log2.debug("delete entity outside battle field");
			}
		}

		for (last = this.lastNode; last != null; last = last.prevNode) {
			SpriteState t = last.position;
			HitBox box = last.hitBox;
			edgeOffset = t.applyFlip(box.x) + box.halfWidth;
			if (!(t.x + edgeOffset > this.maxX)) {
				break;
			}

			if (last.battleData.kind.persistent) {
				t.x = this.maxX - edgeOffset;
			} else if (leftEdge(last) > this.rightLimit) {
				last.entity.deleteFromWorld();
				Log2.debug("delete entity outside battle field");
			}
		}

	}

	public int getActiveCount() {
		return this.activeCount;
	}

	/**
	 * Returns every node to the pool and zeroes the counts directly rather than per entity;
	 * forwardPass keeps its value.
	 */
	public void clearNodes() {
		BattleNode next;
		for (BattleNode node = this.firstNode; node != null; node = next) {
			next = node.nextNode;
			node.freeToPool();
		}

		this.firstNode = null;
		this.lastNode = null;
		this.nodeByEntity.clear();
		this.sideCounts[0] = 0;
		this.sideCounts[1] = 0;
		this.activeCount = 0;
		this.dirty = false;
	}

	protected void rebuildIfDirty() {
		if (this.dirty) {
			this.rebuildOrder();
			this.dirty = false;
		}

	}

	/**
	 * Refreshes each rect's position, sorts by hitbox center x and relinks prev/next. A node's
	 * left link is the nearest earlier node passing the mask, and when a node passes, every node
	 * from the previous passing one, or the head, up to it gets it as right link. For A passing, B
	 * failing and C passing, A and B get rightOverlap C, and B and C get leftOverlap A.
	 */
	protected void rebuildOrder() {
		this.sortBuffer.clear();

		for (BattleNode n = this.firstNode; n != null; n = n.nextNode) {
			// Only positions are refreshed; sizes stay as init last set them.
			updateBounds(n, n.rect, false);
			this.sortBuffer.add(n);
		}

		if (this.sortBuffer.size > 0) {
			this.sortBuffer.sort(this.xComparator);
			this.firstNode = this.sortBuffer.first();
			// The new head may have sat mid-list in the old order, so its links are cleared.
			this.firstNode.nextNode = null;
			this.firstNode.prevNode = null;
			this.firstNode.rightOverlap = null;
			this.firstNode.leftOverlap = null;
			this.firstNode.rightNeighbor = null;
			this.firstNode.leftNeighbor = null;
			BattleNode prev = this.firstNode;
			BattleNode nearestPartial = hasFlags(this.firstNode, this.partialMask) ? this.firstNode : null;
			BattleNode nearestFull = hasFlags(this.firstNode, this.fullMask) ? this.firstNode : null;
			int n = this.sortBuffer.size;

			BattleNode next;
			for (int i = 1; i < n; prev = next) {
				next = this.sortBuffer.get(i);
				prev.nextNode = next;
				next.prevNode = prev;
				next.leftOverlap = nearestPartial;
				next.rightOverlap = null;
				BattleNode other;
				if (hasFlags(next, this.partialMask)) {
					other = nearestPartial != null ? nearestPartial : this.firstNode;

					while (other != next) {
						other.rightOverlap = next;
						other = other.nextNode;
					}

					nearestPartial = next;
				}

				next.leftNeighbor = nearestFull;
				next.rightNeighbor = null;
				if (hasFlags(next, this.fullMask)) {
					other = nearestFull != null ? nearestFull : this.firstNode;

					while (other != next) {
						other.rightNeighbor = next;
						other = other.nextNode;
					}

					nearestFull = next;
				}

				++i;
			}

			// prev ends on the last sorted node, which is the head when only one node exists.
			this.lastNode = prev;

			this.lastNode.nextNode = null;
			this.lastNode.rightOverlap = null;
			if (this.lastNode != nearestPartial) {
				this.lastNode.leftOverlap = nearestPartial;
			}

			this.lastNode.rightNeighbor = null;
			if (this.lastNode != nearestFull) {
				this.lastNode.leftNeighbor = nearestFull;
			}

		}
	}

	/**
	 * Reinitialises the node in place, recomputing its flag bits and full rect. dirty is not set,
	 * so links follow the new flags after the next rebuildOrder, which processEntities runs every
	 * update.
	 */
	protected void refreshNode(Entity item) {
		BattleNode node = this.getNode(item);
		HealthComponent newGuard = guardMapper.getSafe(item);
		// sideCounts moves only when HealthComponent presence changes: +1 when it appears, -1 when
		// it goes.
		if ((node.guard == null) != (newGuard == null)) {
			this.sideCounts[unitMapper.get(item).side.index] += newGuard != null ? 1 : -1;
		}
		node.init(positionMapper.get(item), hitBoxMapper.get(item), unitMapper.get(item), newGuard, blockStateMapper.getSafe(item));
	}

	@Override
	protected void processEntities(ImmutableBag<Entity> ignoredEntities) {
		this.rebuildOrder();
		this.dirty = false;
		this.pushOverlaps();
		this.removeOutOfBounds();
	}

	/**
	 * Patches only prev/next and the head and tail; other nodes' overlap and neighbor links are
	 * recomputed by rebuildOrder once dirty is seen.
	 */
	protected void unlinkNode(Entity item) {
		BattleNode node = this.getNode(item);
		if (node.prevNode != null) {
			node.prevNode.nextNode = node.nextNode;
		}

		if (node.nextNode != null) {
			node.nextNode.prevNode = node.prevNode;
		}

		if (node == this.firstNode) {
			this.firstNode = node.nextNode;
		}

		if (node == this.lastNode) {
			this.lastNode = node.prevNode;
		}

		node.freeToPool();
		this.nodeByEntity.remove(item);
		this.dirty = true;
	}

	@Override
	protected void removed(Entity e) {
		this.updateSideCount(e, false);
		this.unlinkNode(e);
	}

	/**
	 * Pooled per-entity record with component references, three flag bits, a rect and three link
	 * pairs: prev/next in sort order, the overlap chain and the neighbor chain.
	 */
	static class BattleNode extends PooledObject {
		private static ObjectPool<BattleNode> pool = PoolManager.register(new ObjectPool(2, new NodePoolFactory()));
		private Entity entity;
		SpriteState position;
		HitBox hitBox;
		private Direction2D blockState;
		private BitSet flagBits;
		private BattleNode prevNode;
		private BattleNode nextNode;
		private BattleNode leftOverlap;
		private BattleNode rightOverlap;
		private BattleNode leftNeighbor;
		private BattleNode rightNeighbor;
		private Unit battleData;
		private HealthComponent guard;
		private Rectangle rect;

		/**
		 * flagBits and rect are allocated only on a node's first use, so reused nodes keep theirs;
		 * all links are cleared before init fills the rest.
		 */
		public static BattleNode obtain(Entity e, SpriteState position, HitBox hitBox, Unit battleData, HealthComponent guard, Direction2D blockState) {
			BattleNode ret = pool.obtain();
			ret.entity = e;
			if (ret.flagBits == null) {
				ret.flagBits = new BitSet(BattleFieldSystem.bitSetSize);
			}

			if (ret.rect == null) {
				ret.rect = new Rectangle();
			}

			ret.prevNode = null;
			ret.nextNode = null;
			ret.leftOverlap = null;
			ret.rightOverlap = null;
			ret.leftNeighbor = null;
			ret.rightNeighbor = null;
			ret.init(position, hitBox, battleData, guard, blockState);
			return ret;
		}

		/**
		 * Bit 0 is set when a HealthComponent is present, bit 1 from canBeHit and bit 2 from
		 * canBeSeen; the rect gets full size as well as position.
		 */
		private void init(SpriteState position, HitBox hitBox, Unit battleData, HealthComponent guard, Direction2D blockState) {
			this.position = position;
			this.hitBox = hitBox;
			this.battleData = battleData;
			this.guard = guard;
			this.blockState = blockState;
			Unit.UnitState state = battleData.state;
			fillBits(this.flagBits, guard != null, state.canBeHit, state.canBeSeen);
			updateBounds(this, this.rect, true);
		}

		@Override
		protected void cleanBeforeFreeToPool() {
			this.entity = null;
			this.position = null;
			this.hitBox = null;
			this.battleData = null;
			this.guard = null;
			this.blockState = null;
			this.prevNode = null;
			this.nextNode = null;
			this.leftOverlap = null;
			this.rightOverlap = null;
			this.leftNeighbor = null;
			this.rightNeighbor = null;
		}
	}
}
