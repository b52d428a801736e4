package nl.zenderix.trace.mtl.generator;

import java.util.List;

import nl.zenderix.mtl.InformativePrefix;

/**
 * A node of the boolean structure of a StreamDSL specification: a leaf (one spec, an
 * {@link ASTnode}) or NOT (one child), AND, OR, IMPLY (two children; for IMPLY antecedent first),
 * with the verdict found by checking (NOT_COMPUTED until then).
 */
public class OpNode {

	/** the kinds of node */
	public enum Op { LEAF, NOT, AND, OR, IMPLY }

	private final Op bop;
	private final ASTnode leaf;
	private final List<OpNode> children;
	private InformativePrefix satisfied = InformativePrefix.NOT_COMPUTED;

	/**
	 * @param leaf the spec of a leaf
	 */
	public OpNode(final ASTnode leaf) {
		this.bop = Op.LEAF;
		this.leaf = leaf;
		this.children = List.of();
	}

	/**
	 * @param bop NOT, AND, OR or IMPLY
	 * @param children the operands
	 */
	public OpNode(final Op bop, final OpNode... children) {
		this.bop = bop;
		this.leaf = null;
		this.children = List.of(children);
	}

	public Op getBop() {
		return bop;
	}

	/**
	 * @return the spec of a leaf, null for the other nodes
	 */
	public ASTnode getLeaf() {
		return leaf;
	}

	/**
	 * @return the operands (unmodifiable; empty for a leaf)
	 */
	public List<OpNode> getChildren() {
		return children;
	}

	public InformativePrefix isSatisfied() {
		return satisfied;
	}

	public void setSatisfied(final InformativePrefix satisfied) {
		this.satisfied = satisfied;
	}

	/** the specification in one line, e.g. {@code (NOT Gap ... AND Latency ...)} */
	@Override
	public String toString() {
		switch (bop) {
		case LEAF: return leaf.toString();
		case NOT: return "NOT " + children.get(0);
		default: return "(" + children.get(0) + " " + bop + " " + children.get(1) + ")";
		}
	}
}
