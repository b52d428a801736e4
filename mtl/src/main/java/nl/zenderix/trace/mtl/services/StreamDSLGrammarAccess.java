/*
 * Gives typed, cached access to each rule and grammar element of the StreamDSL grammar, so other
 * code can point at a specific keyword, assignment or rule call without searching the grammar
 * model. The Guice-built constructor first resolves the grammar through the GrammarProvider. It
 * then creates one element-finder object per parser rule, and each finder looks its rule up by
 * qualified name and walks fixed child positions in eContents() to capture the elements once. The
 * terminal rules TUNIT and FLOAT are looked up in this grammar, while ID, INT, STRING, the two
 * comment terminals, WS and ANY_OTHER are passed through to the injected TerminalsGrammarAccess.
 * All fields are final and set during construction, so the shared instance's references never
 * change afterwards.
 */
package nl.zenderix.trace.mtl.services;

import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;

import org.eclipse.xtext.Alternatives;
import org.eclipse.xtext.Assignment;
import org.eclipse.xtext.Grammar;
import org.eclipse.xtext.GrammarUtil;
import org.eclipse.xtext.Group;
import org.eclipse.xtext.Keyword;
import org.eclipse.xtext.ParserRule;
import org.eclipse.xtext.RuleCall;
import org.eclipse.xtext.TerminalRule;
import org.eclipse.xtext.common.services.TerminalsGrammarAccess;
import org.eclipse.xtext.service.AbstractElementFinder;
import org.eclipse.xtext.service.GrammarProvider;

/**
 * Guice hands out one shared instance per injector, so the rule lookups and element captures below
 * run once rather than on every injection.
 */
@Singleton
public class StreamDSLGrammarAccess extends AbstractElementFinder.AbstractGrammarElementFinder {
	
	
	/**
	 * Finder for Root. The rule body at index 1 of the rule's contents is a Group: child 0 assigns
	 * id from an ObjectId call and child 1 assigns b from a BExp call. The digits at the end of
	 * each field name are its path of child indices, so cBBExpParserRuleCall_1_0 is child 0 of the
	 * group's child 1. Each initialiser reads a field declared above it, and that
	 * parent-before-child order must stay, because a child declared above its parent is an illegal
	 * forward reference and does not compile.
	 */
	public class RootElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		/**
		 * Resolved by qualified name through the outer instance's getGrammar(), so this finder can
		 * only be built after the outer constructor has set grammar. If the lookup yields null,
		 * the next line's eContents() call throws NullPointerException.
		 */
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Root");
		/**
		 * The body is taken from index 1 of the rule's contents, not index 0. If the Root body is
		 * not a Group, for example after the rule is edited into a choice, the cast throws
		 * ClassCastException while the grammar access is being built.
		 */
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * An Assignment's only child is the element that supplies its value, which is why every
		 * rule call in these finders is fetched at index 0 of its assignment.
		 */
		private final Assignment cIdAssignment_0 = (Assignment)cGroup.eContents().get(0);
		private final RuleCall cIdObjectIdParserRuleCall_0_0 = (RuleCall)cIdAssignment_0.eContents().get(0);
		/**
		 * Index 1 of the group: the expression follows the identifier, matching the order of the
		 * rule text.
		 */
		private final Assignment cBAssignment_1 = (Assignment)cGroup.eContents().get(1);
		private final RuleCall cBBExpParserRuleCall_1_0 = (RuleCall)cBAssignment_1.eContents().get(0);
		
		//Root:
		//	id=ObjectId b=BExp
		//;
		@Override public ParserRule getRule() { return rule; }

		//id=ObjectId b=BExp
		public Group getGroup() { return cGroup; }

		//id=ObjectId
		public Assignment getIdAssignment_0() { return cIdAssignment_0; }

		//ObjectId
		public RuleCall getIdObjectIdParserRuleCall_0_0() { return cIdObjectIdParserRuleCall_0_0; }

		//b=BExp
		public Assignment getBAssignment_1() { return cBAssignment_1; }

		//BExp
		public RuleCall getBBExpParserRuleCall_1_0() { return cBBExpParserRuleCall_1_0; }
	}

	/**
	 * Finder for ObjectId. The group holds two keywords and then an assignment, so the id
	 * assignment sits at child 2. Inserting another keyword into the rule would shift it and make
	 * the cast at child 2 throw, because a Keyword would then be found where an Assignment is
	 * expected.
	 */
	public class ObjectIdElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.ObjectId");
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * Each keyword of a rule gets its own Keyword field, keyed by position, so the same
		 * spelling used twice in one rule yields two separate fields.
		 */
		private final Keyword cObjectKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cIdentifierKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cIdAssignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * The id value comes through a call to the STRING terminal, which getSTRINGRule() takes
		 * from the shared terminals grammar.
		 */
		private final RuleCall cIdSTRINGTerminalRuleCall_2_0 = (RuleCall)cIdAssignment_2.eContents().get(0);
		
		//ObjectId:
		//	'Object' 'Identifier' id=STRING
		//;
		@Override public ParserRule getRule() { return rule; }

		//'Object' 'Identifier' id=STRING
		public Group getGroup() { return cGroup; }

		//'Object'
		public Keyword getObjectKeyword_0() { return cObjectKeyword_0; }

		//'Identifier'
		public Keyword getIdentifierKeyword_1() { return cIdentifierKeyword_1; }

		//id=STRING
		public Assignment getIdAssignment_2() { return cIdAssignment_2; }

		//STRING
		public RuleCall getIdSTRINGTerminalRuleCall_2_0() { return cIdSTRINGTerminalRuleCall_2_0; }
	}

	/**
	 * Finder for the recursive BExp rule. Its body is an Alternatives with three branches: a Spec,
	 * a negation, and a parenthesised binary form whose operator part is itself an Alternatives.
	 * The children of an Alternatives are its branches in order, so branch k is
	 * cAlternatives.eContents().get(k).
	 */
	public class BExpElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.BExp");
		/**
		 * Cast to Alternatives rather than Group because the body is a choice; its three branches
		 * are fetched at indices 0, 1 and 2 below.
		 */
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		private final Assignment cS1Assignment_0 = (Assignment)cAlternatives.eContents().get(0);
		/**
		 * Branch 0 is a bare assignment, not a group, so the Spec call is reached in two steps:
		 * branch, then the assignment's child 0.
		 */
		private final RuleCall cS1SpecParserRuleCall_0_0 = (RuleCall)cS1Assignment_0.eContents().get(0);
		/**
		 * Branch 1 is a group of two elements, the 'NOT' keyword and the assignment of the negated
		 * expression.
		 */
		private final Group cGroup_1 = (Group)cAlternatives.eContents().get(1);
		private final Keyword cNOTKeyword_1_0 = (Keyword)cGroup_1.eContents().get(0);
		private final Assignment cS2Assignment_1_1 = (Assignment)cGroup_1.eContents().get(1);
		/**
		 * This call re-enters BExp, so negations can nest, as in NOT NOT followed by a Spec, each
		 * level holding its operand in s2.
		 */
		private final RuleCall cS2BExpParserRuleCall_1_1_0 = (RuleCall)cS2Assignment_1_1.eContents().get(0);
		/**
		 * Branch 2 has four children in a fixed order: the Left call, the left operand, the
		 * operator choice and the Right call.
		 */
		private final Group cGroup_2 = (Group)cAlternatives.eContents().get(2);
		/**
		 * Left is a RuleCall to a separate parser rule that matches the opening parenthesis, not a
		 * Keyword. The parenthesis keyword itself is therefore found through getLeftAccess(), not
		 * through this finder.
		 */
		private final RuleCall cLeftParserRuleCall_2_0 = (RuleCall)cGroup_2.eContents().get(0);
		private final Assignment cLAssignment_2_1 = (Assignment)cGroup_2.eContents().get(1);
		private final RuleCall cLBExpParserRuleCall_2_1_0 = (RuleCall)cLAssignment_2_1.eContents().get(0);
		/**
		 * The operator choice sits at index 2 of the third branch, between the left operand at
		 * index 1 and Right at index 3. Its three branches assign al, ol or il, so one of those
		 * three is assigned per parenthesised expression.
		 */
		private final Alternatives cAlternatives_2_2 = (Alternatives)cGroup_2.eContents().get(2);
		private final Assignment cAlAssignment_2_2_0 = (Assignment)cAlternatives_2_2.eContents().get(0);
		/**
		 * The suffix 2_2_0_0 traces the path step by step: branch 2 of cAlternatives, then child 2
		 * of that group, then branch 0 of the operator choice, then child 0 of that assignment.
		 */
		private final RuleCall cAlAndListParserRuleCall_2_2_0_0 = (RuleCall)cAlAssignment_2_2_0.eContents().get(0);
		private final Assignment cOlAssignment_2_2_1 = (Assignment)cAlternatives_2_2.eContents().get(1);
		/**
		 * Branch 1 of the operator choice; the OrList rule supplies both the 'Or' keyword and the
		 * right operand.
		 */
		private final RuleCall cOlOrListParserRuleCall_2_2_1_0 = (RuleCall)cOlAssignment_2_2_1.eContents().get(0);
		private final Assignment cIlAssignment_2_2_2 = (Assignment)cAlternatives_2_2.eContents().get(2);
		/**
		 * Branch 2 of the operator choice; ImplyList likewise supplies its keyword and the right
		 * operand.
		 */
		private final RuleCall cIlImplyListParserRuleCall_2_2_2_0 = (RuleCall)cIlAssignment_2_2_2.eContents().get(0);
		/**
		 * Right comes after the operator choice, so the closing parenthesis follows the right
		 * operand. For example, in ( Spec And Spec ) the first Spec is l and the second is parsed
		 * inside AndList.
		 */
		private final RuleCall cRightParserRuleCall_2_3 = (RuleCall)cGroup_2.eContents().get(3);
		
		//BExp:
		//	s1=Spec | "NOT" s2=BExp | Left l=BExp (al=AndList | ol=OrList | il=ImplyList) Right
		//;
		@Override public ParserRule getRule() { return rule; }

		//s1=Spec | "NOT" s2=BExp | Left l=BExp (al=AndList | ol=OrList | il=ImplyList) Right
		public Alternatives getAlternatives() { return cAlternatives; }

		//s1=Spec
		public Assignment getS1Assignment_0() { return cS1Assignment_0; }

		//Spec
		public RuleCall getS1SpecParserRuleCall_0_0() { return cS1SpecParserRuleCall_0_0; }

		//"NOT" s2=BExp
		public Group getGroup_1() { return cGroup_1; }

		//"NOT"
		public Keyword getNOTKeyword_1_0() { return cNOTKeyword_1_0; }

		//s2=BExp
		public Assignment getS2Assignment_1_1() { return cS2Assignment_1_1; }

		//BExp
		public RuleCall getS2BExpParserRuleCall_1_1_0() { return cS2BExpParserRuleCall_1_1_0; }

		//Left l=BExp (al=AndList | ol=OrList | il=ImplyList) Right
		public Group getGroup_2() { return cGroup_2; }

		//Left
		public RuleCall getLeftParserRuleCall_2_0() { return cLeftParserRuleCall_2_0; }

		//l=BExp
		public Assignment getLAssignment_2_1() { return cLAssignment_2_1; }

		//BExp
		public RuleCall getLBExpParserRuleCall_2_1_0() { return cLBExpParserRuleCall_2_1_0; }

		//al=AndList | ol=OrList | il=ImplyList
		public Alternatives getAlternatives_2_2() { return cAlternatives_2_2; }

		//al=AndList
		public Assignment getAlAssignment_2_2_0() { return cAlAssignment_2_2_0; }

		//AndList
		public RuleCall getAlAndListParserRuleCall_2_2_0_0() { return cAlAndListParserRuleCall_2_2_0_0; }

		//ol=OrList
		public Assignment getOlAssignment_2_2_1() { return cOlAssignment_2_2_1; }

		//OrList
		public RuleCall getOlOrListParserRuleCall_2_2_1_0() { return cOlOrListParserRuleCall_2_2_1_0; }

		//il=ImplyList
		public Assignment getIlAssignment_2_2_2() { return cIlAssignment_2_2_2; }

		//ImplyList
		public RuleCall getIlImplyListParserRuleCall_2_2_2_0() { return cIlImplyListParserRuleCall_2_2_2_0; }

		//Right
		public RuleCall getRightParserRuleCall_2_3() { return cRightParserRuleCall_2_3; }
	}

	/**
	 * Finder for AndList, which supplies the right operand of a parenthesised And: the 'And'
	 * keyword at child 0 and an assignment of a nested BExp at child 1. Because that operand is a
	 * full BExp, it may itself be a negation or another parenthesised expression.
	 */
	public class AndListElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.AndList");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cAndKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Assignment cAlAssignment_1 = (Assignment)cGroup.eContents().get(1);
		/**
		 * This RuleCall targets the same BExp rule as the calls inside BExpElements, so the right
		 * operand has no restriction beyond BExp.
		 */
		private final RuleCall cAlBExpParserRuleCall_1_0 = (RuleCall)cAlAssignment_1.eContents().get(0);
		
		//AndList:
		//	"And" al=BExp;
		@Override public ParserRule getRule() { return rule; }

		//"And" al=BExp
		public Group getGroup() { return cGroup; }

		//"And"
		public Keyword getAndKeyword_0() { return cAndKeyword_0; }

		//al=BExp
		public Assignment getAlAssignment_1() { return cAlAssignment_1; }

		//BExp
		public RuleCall getAlBExpParserRuleCall_1_0() { return cAlBExpParserRuleCall_1_0; }
	}

	/**
	 * Finder for OrList, with the same two-child layout as AndList and ImplyList. In the rule text
	 * its assignment is written ol+=, a list feature, while al and il use a single-valued =. The
	 * captured elements do not show that difference, since each is a single Assignment object
	 * either way.
	 */
	public class OrListElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.OrList");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cOrKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Assignment cOlAssignment_1 = (Assignment)cGroup.eContents().get(1);
		/**
		 * The Or operand is again a full BExp, so nesting works the same way as for And.
		 */
		private final RuleCall cOlBExpParserRuleCall_1_0 = (RuleCall)cOlAssignment_1.eContents().get(0);
		
		//OrList:
		//	"Or" ol+=BExp;
		@Override public ParserRule getRule() { return rule; }

		//"Or" ol+=BExp
		public Group getGroup() { return cGroup; }

		//"Or"
		public Keyword getOrKeyword_0() { return cOrKeyword_0; }

		//ol+=BExp
		public Assignment getOlAssignment_1() { return cOlAssignment_1; }

		//BExp
		public RuleCall getOlBExpParserRuleCall_1_0() { return cOlBExpParserRuleCall_1_0; }
	}

	/**
	 * Finder for ImplyList. Its keyword is the lowercase 'imply', while AndList and OrList use
	 * capitalised keywords; the finder records only the Keyword element, so the spelling is fixed
	 * in the grammar, not here.
	 */
	public class ImplyListElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.ImplyList");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cImplyKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Assignment cIlAssignment_1 = (Assignment)cGroup.eContents().get(1);
		/**
		 * The implied side is a nested BExp, parsed after the keyword at child 0.
		 */
		private final RuleCall cIlBExpParserRuleCall_1_0 = (RuleCall)cIlAssignment_1.eContents().get(0);
		
		//ImplyList:
		//	"imply" il=BExp;
		@Override public ParserRule getRule() { return rule; }

		//"imply" il=BExp
		public Group getGroup() { return cGroup; }

		//"imply"
		public Keyword getImplyKeyword_0() { return cImplyKeyword_0; }

		//il=BExp
		public Assignment getIlAssignment_1() { return cIlAssignment_1; }

		//BExp
		public RuleCall getIlBExpParserRuleCall_1_0() { return cIlBExpParserRuleCall_1_0; }
	}

	/**
	 * Finder for a rule whose whole body is one Keyword, so index 1 of the rule's contents is cast
	 * straight to Keyword with no Group in between. Adding a second element to the rule would make
	 * that body a Group and break this cast.
	 */
	public class LeftElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Left");
		/**
		 * The only element of the rule, reached from BExp through the RuleCall at cGroup_2 index
		 * 0.
		 */
		private final Keyword cLeftParenthesisKeyword = (Keyword)rule.eContents().get(1);
		
		//Left:
		//	"("
		//;
		@Override public ParserRule getRule() { return rule; }

		//"("
		public Keyword getLeftParenthesisKeyword() { return cLeftParenthesisKeyword; }
	}

	/**
	 * Mirror of LeftElements for the closing parenthesis. BExp's third branch calls this rule at
	 * cGroup_2 index 3.
	 */
	public class RightElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Right");
		private final Keyword cRightParenthesisKeyword = (Keyword)rule.eContents().get(1);
		
		//Right:
		//	")"
		//;
		@Override public ParserRule getRule() { return rule; }

		//")"
		public Keyword getRightParenthesisKeyword() { return cRightParenthesisKeyword; }
	}

	/**
	 * Finder for Spec, a six-way choice in which every branch assigns the same feature v. The six
	 * Assignment fields therefore differ only in the branch index of their suffix, and the branch
	 * that matched tells which kind of specification v holds.
	 */
	public class SpecElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Spec");
		private final Alternatives cAlternatives = (Alternatives)rule.eContents().get(1);
		/**
		 * Branches are read in the same order as the rule text, so reordering the alternatives in
		 * the grammar changes which rule call each index returns while the casts still succeed.
		 */
		private final Assignment cVAssignment_0 = (Assignment)cAlternatives.eContents().get(0);
		private final RuleCall cVLatencyParserRuleCall_0_0 = (RuleCall)cVAssignment_0.eContents().get(0);
		private final Assignment cVAssignment_1 = (Assignment)cAlternatives.eContents().get(1);
		/**
		 * Throughput and ThroughputJitter both begin with 'Throughput' 'of' and a Task. They are
		 * only told apart further on, where one continues with 'is' and the other with 'equals'.
		 */
		private final RuleCall cVThroughputParserRuleCall_1_0 = (RuleCall)cVAssignment_1.eContents().get(0);
		private final Assignment cVAssignment_2 = (Assignment)cAlternatives.eContents().get(2);
		private final RuleCall cVThroughputJitterParserRuleCall_2_0 = (RuleCall)cVAssignment_2.eContents().get(0);
		private final Assignment cVAssignment_3 = (Assignment)cAlternatives.eContents().get(3);
		private final RuleCall cVPipelineDepthParserRuleCall_3_0 = (RuleCall)cVAssignment_3.eContents().get(0);
		private final Assignment cVAssignment_4 = (Assignment)cAlternatives.eContents().get(4);
		private final RuleCall cVBufferUsageParserRuleCall_4_0 = (RuleCall)cVAssignment_4.eContents().get(0);
		private final Assignment cVAssignment_5 = (Assignment)cAlternatives.eContents().get(5);
		/**
		 * Last branch, index 5; a seventh alternative added to the grammar would not be captured
		 * by this finder.
		 */
		private final RuleCall cVGapParserRuleCall_5_0 = (RuleCall)cVAssignment_5.eContents().get(0);
		
		//Spec:
		//	v=Latency | v=Throughput | v=ThroughputJitter | v=PipelineDepth | v=BufferUsage | v=Gap
		//;
		@Override public ParserRule getRule() { return rule; }

		//v=Latency | v=Throughput | v=ThroughputJitter | v=PipelineDepth | v=BufferUsage | v=Gap
		public Alternatives getAlternatives() { return cAlternatives; }

		//v=Latency
		public Assignment getVAssignment_0() { return cVAssignment_0; }

		//Latency
		public RuleCall getVLatencyParserRuleCall_0_0() { return cVLatencyParserRuleCall_0_0; }

		//v=Throughput
		public Assignment getVAssignment_1() { return cVAssignment_1; }

		//Throughput
		public RuleCall getVThroughputParserRuleCall_1_0() { return cVThroughputParserRuleCall_1_0; }

		//v=ThroughputJitter
		public Assignment getVAssignment_2() { return cVAssignment_2; }

		//ThroughputJitter
		public RuleCall getVThroughputJitterParserRuleCall_2_0() { return cVThroughputJitterParserRuleCall_2_0; }

		//v=PipelineDepth
		public Assignment getVAssignment_3() { return cVAssignment_3; }

		//PipelineDepth
		public RuleCall getVPipelineDepthParserRuleCall_3_0() { return cVPipelineDepthParserRuleCall_3_0; }

		//v=BufferUsage
		public Assignment getVAssignment_4() { return cVAssignment_4; }

		//BufferUsage
		public RuleCall getVBufferUsageParserRuleCall_4_0() { return cVBufferUsageParserRuleCall_4_0; }

		//v=Gap
		public Assignment getVAssignment_5() { return cVAssignment_5; }

		//Gap
		public RuleCall getVGapParserRuleCall_5_0() { return cVGapParserRuleCall_5_0; }
	}

	/**
	 * Finder for Task, a KVlist enclosed in braces. Latency, Throughput, ThroughputJitter,
	 * PipelineDepth, BufferUsage and Gap all reach their task operands through calls to this rule.
	 */
	public class TaskElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Task");
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * The braces are keywords at children 0 and 2, with the list assignment between them at
		 * child 1.
		 */
		private final Keyword cLeftCurlyBracketKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Assignment cVAssignment_1 = (Assignment)cGroup.eContents().get(1);
		/**
		 * The whole list is assigned to v as one KVlist object; the individual pairs live inside
		 * that object.
		 */
		private final RuleCall cVKVlistParserRuleCall_1_0 = (RuleCall)cVAssignment_1.eContents().get(0);
		private final Keyword cRightCurlyBracketKeyword_2 = (Keyword)cGroup.eContents().get(2);
		
		//Task:
		//	"{" v=KVlist "}"
		//;
		@Override public ParserRule getRule() { return rule; }

		//"{" v=KVlist "}"
		public Group getGroup() { return cGroup; }

		//"{"
		public Keyword getLeftCurlyBracketKeyword_0() { return cLeftCurlyBracketKeyword_0; }

		//v=KVlist
		public Assignment getVAssignment_1() { return cVAssignment_1; }

		//KVlist
		public RuleCall getVKVlistParserRuleCall_1_0() { return cVKVlistParserRuleCall_1_0; }

		//"}"
		public Keyword getRightCurlyBracketKeyword_2() { return cRightCurlyBracketKeyword_2; }
	}

	/**
	 * Finder for Latency, a group of seven children: four keywords around two Task operands, a
	 * bound choice at child 5 and a time unit at child 6. The bound choice has a two-sided branch
	 * that sets lb and ub and a one-sided 'at most' branch that sets only ub, so the 'at most'
	 * form leaves lb unassigned.
	 */
	public class LatencyElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Latency");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cLatencyKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cFromKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cT1Assignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * First Task operand, between 'from' at child 1 and 'to' at child 3.
		 */
		private final RuleCall cT1TaskParserRuleCall_2_0 = (RuleCall)cT1Assignment_2.eContents().get(0);
		private final Keyword cToKeyword_3 = (Keyword)cGroup.eContents().get(3);
		private final Assignment cT2Assignment_4 = (Assignment)cGroup.eContents().get(4);
		/**
		 * Second Task operand, which together with t1 gives the two end points of the latency.
		 */
		private final RuleCall cT2TaskParserRuleCall_4_0 = (RuleCall)cT2Assignment_4.eContents().get(0);
		/**
		 * The bound choice is one element of the outer group, so both of its branches share the
		 * surrounding keywords and the unit that follows.
		 */
		private final Alternatives cAlternatives_5 = (Alternatives)cGroup.eContents().get(5);
		private final Group cGroup_5_0 = (Group)cAlternatives_5.eContents().get(0);
		private final Keyword cIsKeyword_5_0_0 = (Keyword)cGroup_5_0.eContents().get(0);
		private final Keyword cBetweenKeyword_5_0_1 = (Keyword)cGroup_5_0.eContents().get(1);
		/**
		 * The suffix 5_0_2 means child 2 of branch 0 of the choice at group child 5: here the lb
		 * assignment after 'is' 'between'.
		 */
		private final Assignment cLbAssignment_5_0_2 = (Assignment)cGroup_5_0.eContents().get(2);
		private final RuleCall cLbFLOATTerminalRuleCall_5_0_2_0 = (RuleCall)cLbAssignment_5_0_2.eContents().get(0);
		/**
		 * This 'and' separates the two bounds, unlike the 'and' keywords in PipelineDepth and
		 * BufferUsage, which separate two Task operands.
		 */
		private final Keyword cAndKeyword_5_0_3 = (Keyword)cGroup_5_0.eContents().get(3);
		private final Assignment cUbAssignment_5_0_4 = (Assignment)cGroup_5_0.eContents().get(4);
		private final RuleCall cUbFLOATTerminalRuleCall_5_0_4_0 = (RuleCall)cUbAssignment_5_0_4.eContents().get(0);
		private final Group cGroup_5_1 = (Group)cAlternatives_5.eContents().get(1);
		private final Keyword cIsKeyword_5_1_0 = (Keyword)cGroup_5_1.eContents().get(0);
		private final Keyword cAtKeyword_5_1_1 = (Keyword)cGroup_5_1.eContents().get(1);
		private final Keyword cMostKeyword_5_1_2 = (Keyword)cGroup_5_1.eContents().get(2);
		/**
		 * The 'at most' branch assigns the same feature ub as the two-sided branch, but through a
		 * separate Assignment object at index 3. Code that must find every place ub is set has to
		 * check both cUbAssignment_5_0_4 and this field.
		 */
		private final Assignment cUbAssignment_5_1_3 = (Assignment)cGroup_5_1.eContents().get(3);
		private final RuleCall cUbFLOATTerminalRuleCall_5_1_3_0 = (RuleCall)cUbAssignment_5_1_3.eContents().get(0);
		/**
		 * The unit sits at group level after the choice, not inside either branch, so it is
		 * required for both bound forms.
		 */
		private final Assignment cTuAssignment_6 = (Assignment)cGroup.eContents().get(6);
		/**
		 * TUNIT is a terminal of this grammar, the same rule that getTUNITRule() returns.
		 */
		private final RuleCall cTuTUNITTerminalRuleCall_6_0 = (RuleCall)cTuAssignment_6.eContents().get(0);
		
		//Latency:
		//	'Latency' 'from' t1=Task 'to' t2=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
		//;
		@Override public ParserRule getRule() { return rule; }

		//'Latency' 'from' t1=Task 'to' t2=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
		public Group getGroup() { return cGroup; }

		//'Latency'
		public Keyword getLatencyKeyword_0() { return cLatencyKeyword_0; }

		//'from'
		public Keyword getFromKeyword_1() { return cFromKeyword_1; }

		//t1=Task
		public Assignment getT1Assignment_2() { return cT1Assignment_2; }

		//Task
		public RuleCall getT1TaskParserRuleCall_2_0() { return cT1TaskParserRuleCall_2_0; }

		//'to'
		public Keyword getToKeyword_3() { return cToKeyword_3; }

		//t2=Task
		public Assignment getT2Assignment_4() { return cT2Assignment_4; }

		//Task
		public RuleCall getT2TaskParserRuleCall_4_0() { return cT2TaskParserRuleCall_4_0; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT
		public Alternatives getAlternatives_5() { return cAlternatives_5; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT
		public Group getGroup_5_0() { return cGroup_5_0; }

		//'is'
		public Keyword getIsKeyword_5_0_0() { return cIsKeyword_5_0_0; }

		//'between'
		public Keyword getBetweenKeyword_5_0_1() { return cBetweenKeyword_5_0_1; }

		//lb=FLOAT
		public Assignment getLbAssignment_5_0_2() { return cLbAssignment_5_0_2; }

		//FLOAT
		public RuleCall getLbFLOATTerminalRuleCall_5_0_2_0() { return cLbFLOATTerminalRuleCall_5_0_2_0; }

		//'and'
		public Keyword getAndKeyword_5_0_3() { return cAndKeyword_5_0_3; }

		//ub=FLOAT
		public Assignment getUbAssignment_5_0_4() { return cUbAssignment_5_0_4; }

		//FLOAT
		public RuleCall getUbFLOATTerminalRuleCall_5_0_4_0() { return cUbFLOATTerminalRuleCall_5_0_4_0; }

		//'is' 'at' 'most' ub=FLOAT
		public Group getGroup_5_1() { return cGroup_5_1; }

		//'is'
		public Keyword getIsKeyword_5_1_0() { return cIsKeyword_5_1_0; }

		//'at'
		public Keyword getAtKeyword_5_1_1() { return cAtKeyword_5_1_1; }

		//'most'
		public Keyword getMostKeyword_5_1_2() { return cMostKeyword_5_1_2; }

		//ub=FLOAT
		public Assignment getUbAssignment_5_1_3() { return cUbAssignment_5_1_3; }

		//FLOAT
		public RuleCall getUbFLOATTerminalRuleCall_5_1_3_0() { return cUbFLOATTerminalRuleCall_5_1_3_0; }

		//tu=TUNIT
		public Assignment getTuAssignment_6() { return cTuAssignment_6; }

		//TUNIT
		public RuleCall getTuTUNITTerminalRuleCall_6_0() { return cTuTUNITTerminalRuleCall_6_0; }
	}

	/**
	 * Finder for Throughput, a group of twelve children ending with a window size. Its one-sided
	 * branch is 'at least' and sets lb, the reverse of Latency and Gap, so in that form ub stays
	 * unassigned. The rate bounds are FLOAT, while the window w is an INT.
	 */
	public class ThroughputElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Throughput");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cThroughputKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cOfKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cTAssignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * The single Task whose rate is bounded; there is no second task operand, unlike Latency.
		 */
		private final RuleCall cTTaskParserRuleCall_2_0 = (RuleCall)cTAssignment_2.eContents().get(0);
		/**
		 * The bound choice sits at child 3, right after the Task and before 'objects' 'per'.
		 */
		private final Alternatives cAlternatives_3 = (Alternatives)cGroup.eContents().get(3);
		private final Group cGroup_3_0 = (Group)cAlternatives_3.eContents().get(0);
		private final Keyword cIsKeyword_3_0_0 = (Keyword)cGroup_3_0.eContents().get(0);
		private final Keyword cBetweenKeyword_3_0_1 = (Keyword)cGroup_3_0.eContents().get(1);
		private final Assignment cLbAssignment_3_0_2 = (Assignment)cGroup_3_0.eContents().get(2);
		private final RuleCall cLbFLOATTerminalRuleCall_3_0_2_0 = (RuleCall)cLbAssignment_3_0_2.eContents().get(0);
		private final Keyword cAndKeyword_3_0_3 = (Keyword)cGroup_3_0.eContents().get(3);
		private final Assignment cUbAssignment_3_0_4 = (Assignment)cGroup_3_0.eContents().get(4);
		private final RuleCall cUbFLOATTerminalRuleCall_3_0_4_0 = (RuleCall)cUbAssignment_3_0_4.eContents().get(0);
		private final Group cGroup_3_1 = (Group)cAlternatives_3.eContents().get(1);
		private final Keyword cIsKeyword_3_1_0 = (Keyword)cGroup_3_1.eContents().get(0);
		private final Keyword cAtKeyword_3_1_1 = (Keyword)cGroup_3_1.eContents().get(1);
		private final Keyword cLeastKeyword_3_1_2 = (Keyword)cGroup_3_1.eContents().get(2);
		/**
		 * lb is assigned from two Assignment objects, at 3_0_2 and at this 3_1_3. Both must be
		 * considered when locating every place lb is set.
		 */
		private final Assignment cLbAssignment_3_1_3 = (Assignment)cGroup_3_1.eContents().get(3);
		private final RuleCall cLbFLOATTerminalRuleCall_3_1_3_0 = (RuleCall)cLbAssignment_3_1_3.eContents().get(0);
		private final Keyword cObjectsKeyword_4 = (Keyword)cGroup.eContents().get(4);
		private final Keyword cPerKeyword_5 = (Keyword)cGroup.eContents().get(5);
		/**
		 * The unit here is the denominator of the rate, written after 'objects' 'per', rather than
		 * the unit of a duration as in Latency.
		 */
		private final Assignment cTuAssignment_6 = (Assignment)cGroup.eContents().get(6);
		private final RuleCall cTuTUNITTerminalRuleCall_6_0 = (RuleCall)cTuAssignment_6.eContents().get(0);
		private final Keyword cForKeyword_7 = (Keyword)cGroup.eContents().get(7);
		private final Keyword cAKeyword_8 = (Keyword)cGroup.eContents().get(8);
		private final Keyword cWindowKeyword_9 = (Keyword)cGroup.eContents().get(9);
		/**
		 * A second 'of' keyword, distinct from cOfKeyword_1; since Keyword fields are per
		 * position, one spelling can appear as several fields.
		 */
		private final Keyword cOfKeyword_10 = (Keyword)cGroup.eContents().get(10);
		private final Assignment cWAssignment_11 = (Assignment)cGroup.eContents().get(11);
		/**
		 * The window size uses the INT terminal that getINTRule() takes from the terminals
		 * grammar, not FLOAT, so it cannot carry a fractional part as FLOAT values can.
		 */
		private final RuleCall cWINTTerminalRuleCall_11_0 = (RuleCall)cWAssignment_11.eContents().get(0);
		
		//Throughput:
		//	'Throughput' 'of' t=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'least' lb=FLOAT) 'objects' 'per' tu=TUNIT 'for' 'a' 'window' 'of' w=INT
		//;
		@Override public ParserRule getRule() { return rule; }

		//'Throughput' 'of' t=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'least' lb=FLOAT) 'objects' 'per' tu=TUNIT 'for' 'a' 'window' 'of' w=INT
		public Group getGroup() { return cGroup; }

		//'Throughput'
		public Keyword getThroughputKeyword_0() { return cThroughputKeyword_0; }

		//'of'
		public Keyword getOfKeyword_1() { return cOfKeyword_1; }

		//t=Task
		public Assignment getTAssignment_2() { return cTAssignment_2; }

		//Task
		public RuleCall getTTaskParserRuleCall_2_0() { return cTTaskParserRuleCall_2_0; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'least' lb=FLOAT
		public Alternatives getAlternatives_3() { return cAlternatives_3; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT
		public Group getGroup_3_0() { return cGroup_3_0; }

		//'is'
		public Keyword getIsKeyword_3_0_0() { return cIsKeyword_3_0_0; }

		//'between'
		public Keyword getBetweenKeyword_3_0_1() { return cBetweenKeyword_3_0_1; }

		//lb=FLOAT
		public Assignment getLbAssignment_3_0_2() { return cLbAssignment_3_0_2; }

		//FLOAT
		public RuleCall getLbFLOATTerminalRuleCall_3_0_2_0() { return cLbFLOATTerminalRuleCall_3_0_2_0; }

		//'and'
		public Keyword getAndKeyword_3_0_3() { return cAndKeyword_3_0_3; }

		//ub=FLOAT
		public Assignment getUbAssignment_3_0_4() { return cUbAssignment_3_0_4; }

		//FLOAT
		public RuleCall getUbFLOATTerminalRuleCall_3_0_4_0() { return cUbFLOATTerminalRuleCall_3_0_4_0; }

		//'is' 'at' 'least' lb=FLOAT
		public Group getGroup_3_1() { return cGroup_3_1; }

		//'is'
		public Keyword getIsKeyword_3_1_0() { return cIsKeyword_3_1_0; }

		//'at'
		public Keyword getAtKeyword_3_1_1() { return cAtKeyword_3_1_1; }

		//'least'
		public Keyword getLeastKeyword_3_1_2() { return cLeastKeyword_3_1_2; }

		//lb=FLOAT
		public Assignment getLbAssignment_3_1_3() { return cLbAssignment_3_1_3; }

		//FLOAT
		public RuleCall getLbFLOATTerminalRuleCall_3_1_3_0() { return cLbFLOATTerminalRuleCall_3_1_3_0; }

		//'objects'
		public Keyword getObjectsKeyword_4() { return cObjectsKeyword_4; }

		//'per'
		public Keyword getPerKeyword_5() { return cPerKeyword_5; }

		//tu=TUNIT
		public Assignment getTuAssignment_6() { return cTuAssignment_6; }

		//TUNIT
		public RuleCall getTuTUNITTerminalRuleCall_6_0() { return cTuTUNITTerminalRuleCall_6_0; }

		//'for'
		public Keyword getForKeyword_7() { return cForKeyword_7; }

		//'a'
		public Keyword getAKeyword_8() { return cAKeyword_8; }

		//'window'
		public Keyword getWindowKeyword_9() { return cWindowKeyword_9; }

		//'of'
		public Keyword getOfKeyword_10() { return cOfKeyword_10; }

		//w=INT
		public Assignment getWAssignment_11() { return cWAssignment_11; }

		//INT
		public RuleCall getWINTTerminalRuleCall_11_0() { return cWINTTerminalRuleCall_11_0; }
	}

	/**
	 * Finder for ThroughputJitter, a flat group of fourteen children with no bound choice. It
	 * takes one exact rate b, then a jitter amount j with its own unit jtu, so two TUNIT
	 * assignments appear: tu at child 7 and jtu at child 13.
	 */
	public class ThroughputJitterElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.ThroughputJitter");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cThroughputKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cOfKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cTAssignment_2 = (Assignment)cGroup.eContents().get(2);
		private final RuleCall cTTaskParserRuleCall_2_0 = (RuleCall)cTAssignment_2.eContents().get(0);
		/**
		 * 'equals' at child 3 is the first element where this rule and Throughput differ, since
		 * both start with 'Throughput' 'of' Task.
		 */
		private final Keyword cEqualsKeyword_3 = (Keyword)cGroup.eContents().get(3);
		private final Assignment cBAssignment_4 = (Assignment)cGroup.eContents().get(4);
		/**
		 * b is the exact expected rate; it has no lower or upper variant here.
		 */
		private final RuleCall cBFLOATTerminalRuleCall_4_0 = (RuleCall)cBAssignment_4.eContents().get(0);
		private final Keyword cObjectsKeyword_5 = (Keyword)cGroup.eContents().get(5);
		private final Keyword cPerKeyword_6 = (Keyword)cGroup.eContents().get(6);
		private final Assignment cTuAssignment_7 = (Assignment)cGroup.eContents().get(7);
		private final RuleCall cTuTUNITTerminalRuleCall_7_0 = (RuleCall)cTuAssignment_7.eContents().get(0);
		private final Keyword cWithKeyword_8 = (Keyword)cGroup.eContents().get(8);
		private final Keyword cAKeyword_9 = (Keyword)cGroup.eContents().get(9);
		private final Keyword cJitterKeyword_10 = (Keyword)cGroup.eContents().get(10);
		private final Keyword cOfKeyword_11 = (Keyword)cGroup.eContents().get(11);
		private final Assignment cJAssignment_12 = (Assignment)cGroup.eContents().get(12);
		/**
		 * j is a FLOAT like b, but it is measured in the unit jtu that follows, which can differ
		 * from tu.
		 */
		private final RuleCall cJFLOATTerminalRuleCall_12_0 = (RuleCall)cJAssignment_12.eContents().get(0);
		private final Assignment cJtuAssignment_13 = (Assignment)cGroup.eContents().get(13);
		/**
		 * Last child of the group, index 13; unlike Throughput, this rule has no window clause
		 * after it.
		 */
		private final RuleCall cJtuTUNITTerminalRuleCall_13_0 = (RuleCall)cJtuAssignment_13.eContents().get(0);
		
		//ThroughputJitter:
		//	'Throughput' 'of' t=Task 'equals' b=FLOAT 'objects' 'per' tu=TUNIT 'with' 'a' 'Jitter' 'of' j=FLOAT jtu=TUNIT
		//;
		@Override public ParserRule getRule() { return rule; }

		//'Throughput' 'of' t=Task 'equals' b=FLOAT 'objects' 'per' tu=TUNIT 'with' 'a' 'Jitter' 'of' j=FLOAT jtu=TUNIT
		public Group getGroup() { return cGroup; }

		//'Throughput'
		public Keyword getThroughputKeyword_0() { return cThroughputKeyword_0; }

		//'of'
		public Keyword getOfKeyword_1() { return cOfKeyword_1; }

		//t=Task
		public Assignment getTAssignment_2() { return cTAssignment_2; }

		//Task
		public RuleCall getTTaskParserRuleCall_2_0() { return cTTaskParserRuleCall_2_0; }

		//'equals'
		public Keyword getEqualsKeyword_3() { return cEqualsKeyword_3; }

		//b=FLOAT
		public Assignment getBAssignment_4() { return cBAssignment_4; }

		//FLOAT
		public RuleCall getBFLOATTerminalRuleCall_4_0() { return cBFLOATTerminalRuleCall_4_0; }

		//'objects'
		public Keyword getObjectsKeyword_5() { return cObjectsKeyword_5; }

		//'per'
		public Keyword getPerKeyword_6() { return cPerKeyword_6; }

		//tu=TUNIT
		public Assignment getTuAssignment_7() { return cTuAssignment_7; }

		//TUNIT
		public RuleCall getTuTUNITTerminalRuleCall_7_0() { return cTuTUNITTerminalRuleCall_7_0; }

		//'with'
		public Keyword getWithKeyword_8() { return cWithKeyword_8; }

		//'a'
		public Keyword getAKeyword_9() { return cAKeyword_9; }

		//'Jitter'
		public Keyword getJitterKeyword_10() { return cJitterKeyword_10; }

		//'of'
		public Keyword getOfKeyword_11() { return cOfKeyword_11; }

		//j=FLOAT
		public Assignment getJAssignment_12() { return cJAssignment_12; }

		//FLOAT
		public RuleCall getJFLOATTerminalRuleCall_12_0() { return cJFLOATTerminalRuleCall_12_0; }

		//jtu=TUNIT
		public Assignment getJtuAssignment_13() { return cJtuAssignment_13; }

		//TUNIT
		public RuleCall getJtuTUNITTerminalRuleCall_13_0() { return cJtuTUNITTerminalRuleCall_13_0; }
	}

	/**
	 * Finder for PipelineDepth, a flat group of ten children with no choice. The bound is fixed to
	 * 'at least', and its value d is an INT with no unit.
	 */
	public class PipelineDepthElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.PipelineDepth");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cPipelineKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cDepthKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Keyword cBetweenKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cT1Assignment_3 = (Assignment)cGroup.eContents().get(3);
		private final RuleCall cT1TaskParserRuleCall_3_0 = (RuleCall)cT1Assignment_3.eContents().get(0);
		/**
		 * This 'and' separates the two Task operands, whereas Latency's 'and' separates two
		 * bounds.
		 */
		private final Keyword cAndKeyword_4 = (Keyword)cGroup.eContents().get(4);
		private final Assignment cT2Assignment_5 = (Assignment)cGroup.eContents().get(5);
		private final RuleCall cT2TaskParserRuleCall_5_0 = (RuleCall)cT2Assignment_5.eContents().get(0);
		private final Keyword cIsKeyword_6 = (Keyword)cGroup.eContents().get(6);
		private final Keyword cAtKeyword_7 = (Keyword)cGroup.eContents().get(7);
		private final Keyword cLeastKeyword_8 = (Keyword)cGroup.eContents().get(8);
		private final Assignment cDAssignment_9 = (Assignment)cGroup.eContents().get(9);
		/**
		 * d is parsed by the INT terminal from the terminals grammar, so it accepts digits only,
		 * per that rule's text.
		 */
		private final RuleCall cDINTTerminalRuleCall_9_0 = (RuleCall)cDAssignment_9.eContents().get(0);
		
		//PipelineDepth:
		//	'Pipeline' 'Depth' 'between' t1=Task 'and' t2=Task 'is' 'at' 'least' d=INT;
		@Override public ParserRule getRule() { return rule; }

		//'Pipeline' 'Depth' 'between' t1=Task 'and' t2=Task 'is' 'at' 'least' d=INT
		public Group getGroup() { return cGroup; }

		//'Pipeline'
		public Keyword getPipelineKeyword_0() { return cPipelineKeyword_0; }

		//'Depth'
		public Keyword getDepthKeyword_1() { return cDepthKeyword_1; }

		//'between'
		public Keyword getBetweenKeyword_2() { return cBetweenKeyword_2; }

		//t1=Task
		public Assignment getT1Assignment_3() { return cT1Assignment_3; }

		//Task
		public RuleCall getT1TaskParserRuleCall_3_0() { return cT1TaskParserRuleCall_3_0; }

		//'and'
		public Keyword getAndKeyword_4() { return cAndKeyword_4; }

		//t2=Task
		public Assignment getT2Assignment_5() { return cT2Assignment_5; }

		//Task
		public RuleCall getT2TaskParserRuleCall_5_0() { return cT2TaskParserRuleCall_5_0; }

		//'is'
		public Keyword getIsKeyword_6() { return cIsKeyword_6; }

		//'at'
		public Keyword getAtKeyword_7() { return cAtKeyword_7; }

		//'least'
		public Keyword getLeastKeyword_8() { return cLeastKeyword_8; }

		//d=INT
		public Assignment getDAssignment_9() { return cDAssignment_9; }

		//INT
		public RuleCall getDINTTerminalRuleCall_9_0() { return cDINTTerminalRuleCall_9_0; }
	}

	/**
	 * Finder for BufferUsage, with the same ten-child layout and indices as PipelineDepth.
	 * 'Buffer' 'Occupation' replaces 'Pipeline' 'Depth', and 'most' replaces 'least' at child 8,
	 * so d here is an upper limit where PipelineDepth's d is a lower one.
	 */
	public class BufferUsageElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.BufferUsage");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cBufferKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cOccupationKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Keyword cBetweenKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cT1Assignment_3 = (Assignment)cGroup.eContents().get(3);
		private final RuleCall cT1TaskParserRuleCall_3_0 = (RuleCall)cT1Assignment_3.eContents().get(0);
		private final Keyword cAndKeyword_4 = (Keyword)cGroup.eContents().get(4);
		private final Assignment cT2Assignment_5 = (Assignment)cGroup.eContents().get(5);
		private final RuleCall cT2TaskParserRuleCall_5_0 = (RuleCall)cT2Assignment_5.eContents().get(0);
		private final Keyword cIsKeyword_6 = (Keyword)cGroup.eContents().get(6);
		private final Keyword cAtKeyword_7 = (Keyword)cGroup.eContents().get(7);
		/**
		 * The only keyword, besides the two at the start, that sets this rule apart from
		 * PipelineDepth; both rules otherwise capture the same positions.
		 */
		private final Keyword cMostKeyword_8 = (Keyword)cGroup.eContents().get(8);
		private final Assignment cDAssignment_9 = (Assignment)cGroup.eContents().get(9);
		/**
		 * The limit is an INT with no unit, like PipelineDepth.
		 */
		private final RuleCall cDINTTerminalRuleCall_9_0 = (RuleCall)cDAssignment_9.eContents().get(0);
		
		//BufferUsage:
		//	'Buffer' 'Occupation' 'between' t1=Task 'and' t2=Task 'is' 'at' 'most' d=INT;
		@Override public ParserRule getRule() { return rule; }

		//'Buffer' 'Occupation' 'between' t1=Task 'and' t2=Task 'is' 'at' 'most' d=INT
		public Group getGroup() { return cGroup; }

		//'Buffer'
		public Keyword getBufferKeyword_0() { return cBufferKeyword_0; }

		//'Occupation'
		public Keyword getOccupationKeyword_1() { return cOccupationKeyword_1; }

		//'between'
		public Keyword getBetweenKeyword_2() { return cBetweenKeyword_2; }

		//t1=Task
		public Assignment getT1Assignment_3() { return cT1Assignment_3; }

		//Task
		public RuleCall getT1TaskParserRuleCall_3_0() { return cT1TaskParserRuleCall_3_0; }

		//'and'
		public Keyword getAndKeyword_4() { return cAndKeyword_4; }

		//t2=Task
		public Assignment getT2Assignment_5() { return cT2Assignment_5; }

		//Task
		public RuleCall getT2TaskParserRuleCall_5_0() { return cT2TaskParserRuleCall_5_0; }

		//'is'
		public Keyword getIsKeyword_6() { return cIsKeyword_6; }

		//'at'
		public Keyword getAtKeyword_7() { return cAtKeyword_7; }

		//'most'
		public Keyword getMostKeyword_8() { return cMostKeyword_8; }

		//d=INT
		public Assignment getDAssignment_9() { return cDAssignment_9; }

		//INT
		public RuleCall getDINTTerminalRuleCall_9_0() { return cDINTTerminalRuleCall_9_0; }
	}

	/**
	 * Finder for Gap, which takes one Task, t1, at child 3 after three keywords. Its bound choice
	 * is therefore at child 4 and its unit at child 5, one position earlier than in Latency. The
	 * choice has the same shape as Latency's, with 'at most' setting only ub.
	 */
	public class GapElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Gap");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Keyword cGapKeyword_0 = (Keyword)cGroup.eContents().get(0);
		private final Keyword cBetweenKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Keyword cConsecutiveKeyword_2 = (Keyword)cGroup.eContents().get(2);
		private final Assignment cT1Assignment_3 = (Assignment)cGroup.eContents().get(3);
		/**
		 * Only one Task operand, since the gap is measured between consecutive occurrences of the
		 * same task.
		 */
		private final RuleCall cT1TaskParserRuleCall_3_0 = (RuleCall)cT1Assignment_3.eContents().get(0);
		private final Alternatives cAlternatives_4 = (Alternatives)cGroup.eContents().get(4);
		private final Group cGroup_4_0 = (Group)cAlternatives_4.eContents().get(0);
		private final Keyword cIsKeyword_4_0_0 = (Keyword)cGroup_4_0.eContents().get(0);
		private final Keyword cBetweenKeyword_4_0_1 = (Keyword)cGroup_4_0.eContents().get(1);
		private final Assignment cLbAssignment_4_0_2 = (Assignment)cGroup_4_0.eContents().get(2);
		private final RuleCall cLbFLOATTerminalRuleCall_4_0_2_0 = (RuleCall)cLbAssignment_4_0_2.eContents().get(0);
		private final Keyword cAndKeyword_4_0_3 = (Keyword)cGroup_4_0.eContents().get(3);
		private final Assignment cUbAssignment_4_0_4 = (Assignment)cGroup_4_0.eContents().get(4);
		private final RuleCall cUbFLOATTerminalRuleCall_4_0_4_0 = (RuleCall)cUbAssignment_4_0_4.eContents().get(0);
		private final Group cGroup_4_1 = (Group)cAlternatives_4.eContents().get(1);
		private final Keyword cIsKeyword_4_1_0 = (Keyword)cGroup_4_1.eContents().get(0);
		private final Keyword cAtKeyword_4_1_1 = (Keyword)cGroup_4_1.eContents().get(1);
		private final Keyword cMostKeyword_4_1_2 = (Keyword)cGroup_4_1.eContents().get(2);
		private final Assignment cUbAssignment_4_1_3 = (Assignment)cGroup_4_1.eContents().get(3);
		/**
		 * Like Latency, ub has two Assignment objects, at 4_0_4 and here at 4_1_3.
		 */
		private final RuleCall cUbFLOATTerminalRuleCall_4_1_3_0 = (RuleCall)cUbAssignment_4_1_3.eContents().get(0);
		private final Assignment cTuAssignment_5 = (Assignment)cGroup.eContents().get(5);
		/**
		 * The unit follows the choice at group level, so both bound forms end with a TUNIT.
		 */
		private final RuleCall cTuTUNITTerminalRuleCall_5_0 = (RuleCall)cTuAssignment_5.eContents().get(0);
		
		//Gap:
		//	'Gap' 'between' 'consecutive' t1=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
		//;
		@Override public ParserRule getRule() { return rule; }

		//'Gap' 'between' 'consecutive' t1=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
		public Group getGroup() { return cGroup; }

		//'Gap'
		public Keyword getGapKeyword_0() { return cGapKeyword_0; }

		//'between'
		public Keyword getBetweenKeyword_1() { return cBetweenKeyword_1; }

		//'consecutive'
		public Keyword getConsecutiveKeyword_2() { return cConsecutiveKeyword_2; }

		//t1=Task
		public Assignment getT1Assignment_3() { return cT1Assignment_3; }

		//Task
		public RuleCall getT1TaskParserRuleCall_3_0() { return cT1TaskParserRuleCall_3_0; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT
		public Alternatives getAlternatives_4() { return cAlternatives_4; }

		//'is' 'between' lb=FLOAT 'and' ub=FLOAT
		public Group getGroup_4_0() { return cGroup_4_0; }

		//'is'
		public Keyword getIsKeyword_4_0_0() { return cIsKeyword_4_0_0; }

		//'between'
		public Keyword getBetweenKeyword_4_0_1() { return cBetweenKeyword_4_0_1; }

		//lb=FLOAT
		public Assignment getLbAssignment_4_0_2() { return cLbAssignment_4_0_2; }

		//FLOAT
		public RuleCall getLbFLOATTerminalRuleCall_4_0_2_0() { return cLbFLOATTerminalRuleCall_4_0_2_0; }

		//'and'
		public Keyword getAndKeyword_4_0_3() { return cAndKeyword_4_0_3; }

		//ub=FLOAT
		public Assignment getUbAssignment_4_0_4() { return cUbAssignment_4_0_4; }

		//FLOAT
		public RuleCall getUbFLOATTerminalRuleCall_4_0_4_0() { return cUbFLOATTerminalRuleCall_4_0_4_0; }

		//'is' 'at' 'most' ub=FLOAT
		public Group getGroup_4_1() { return cGroup_4_1; }

		//'is'
		public Keyword getIsKeyword_4_1_0() { return cIsKeyword_4_1_0; }

		//'at'
		public Keyword getAtKeyword_4_1_1() { return cAtKeyword_4_1_1; }

		//'most'
		public Keyword getMostKeyword_4_1_2() { return cMostKeyword_4_1_2; }

		//ub=FLOAT
		public Assignment getUbAssignment_4_1_3() { return cUbAssignment_4_1_3; }

		//FLOAT
		public RuleCall getUbFLOATTerminalRuleCall_4_1_3_0() { return cUbFLOATTerminalRuleCall_4_1_3_0; }

		//tu=TUNIT
		public Assignment getTuAssignment_5() { return cTuAssignment_5; }

		//TUNIT
		public RuleCall getTuTUNITTerminalRuleCall_5_0() { return cTuTUNITTerminalRuleCall_5_0; }
	}

	/**
	 * Finder for KVlist: a first Eq followed by a repeatable group of a comma and another Eq. Both
	 * assignments add to v, so the first pair comes from cVAssignment_0 and each later pair from
	 * cVAssignment_1_1. For example, {"k"="v", "k2"="v2"} inside a Task gives two entries in v,
	 * the second through the repeated group.
	 */
	public class KVlistElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.KVlist");
		private final Group cGroup = (Group)rule.eContents().get(1);
		/**
		 * The leading Eq is outside the repeated group, so the list needs at least one pair.
		 */
		private final Assignment cVAssignment_0 = (Assignment)cGroup.eContents().get(0);
		private final RuleCall cVEqParserRuleCall_0_0 = (RuleCall)cVAssignment_0.eContents().get(0);
		/**
		 * Repeated group; the fields below are single element references captured once, even
		 * though the group may match any number of times in the input.
		 */
		private final Group cGroup_1 = (Group)cGroup.eContents().get(1);
		private final Keyword cCommaKeyword_1_0 = (Keyword)cGroup_1.eContents().get(0);
		private final Assignment cVAssignment_1_1 = (Assignment)cGroup_1.eContents().get(1);
		private final RuleCall cVEqParserRuleCall_1_1_0 = (RuleCall)cVAssignment_1_1.eContents().get(0);
		
		//KVlist:
		//	v+=Eq ("," v+=Eq)*;
		@Override public ParserRule getRule() { return rule; }

		//v+=Eq ("," v+=Eq)*
		public Group getGroup() { return cGroup; }

		//v+=Eq
		public Assignment getVAssignment_0() { return cVAssignment_0; }

		//Eq
		public RuleCall getVEqParserRuleCall_0_0() { return cVEqParserRuleCall_0_0; }

		//("," v+=Eq)*
		public Group getGroup_1() { return cGroup_1; }

		//","
		public Keyword getCommaKeyword_1_0() { return cCommaKeyword_1_0; }

		//v+=Eq
		public Assignment getVAssignment_1_1() { return cVAssignment_1_1; }

		//Eq
		public RuleCall getVEqParserRuleCall_1_1_0() { return cVEqParserRuleCall_1_1_0; }
	}

	/**
	 * Finder for Eq, one key-value pair. Both sides are calls to the STRING terminal, so keys and
	 * values are quoted strings, and the '=' keyword sits between them at child 1.
	 */
	public class EqElements extends AbstractElementFinder.AbstractParserRuleElementFinder {
		private final ParserRule rule = (ParserRule) GrammarUtil.findRuleForName(StreamDSLGrammarAccess.this.getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.Eq");
		private final Group cGroup = (Group)rule.eContents().get(1);
		private final Assignment cAttNameAssignment_0 = (Assignment)cGroup.eContents().get(0);
		private final RuleCall cAttNameSTRINGTerminalRuleCall_0_0 = (RuleCall)cAttNameAssignment_0.eContents().get(0);
		private final Keyword cEqualsSignKeyword_1 = (Keyword)cGroup.eContents().get(1);
		private final Assignment cAttValAssignment_2 = (Assignment)cGroup.eContents().get(2);
		/**
		 * The value is a STRING like the key, so it stays text here whatever it denotes.
		 */
		private final RuleCall cAttValSTRINGTerminalRuleCall_2_0 = (RuleCall)cAttValAssignment_2.eContents().get(0);
		
		//Eq:
		//	attName=STRING "=" attVal=STRING;
		@Override public ParserRule getRule() { return rule; }

		//attName=STRING "=" attVal=STRING
		public Group getGroup() { return cGroup; }

		//attName=STRING
		public Assignment getAttNameAssignment_0() { return cAttNameAssignment_0; }

		//STRING
		public RuleCall getAttNameSTRINGTerminalRuleCall_0_0() { return cAttNameSTRINGTerminalRuleCall_0_0; }

		//"="
		public Keyword getEqualsSignKeyword_1() { return cEqualsSignKeyword_1; }

		//attVal=STRING
		public Assignment getAttValAssignment_2() { return cAttValAssignment_2; }

		//STRING
		public RuleCall getAttValSTRINGTerminalRuleCall_2_0() { return cAttValSTRINGTerminalRuleCall_2_0; }
	}

	/**
	 * One finder per parser rule, each created once in the constructor; the getXAccess() methods
	 * return these same instances on every call.
	 */
	private final RootElements pRoot;
	private final ObjectIdElements pObjectId;
	private final BExpElements pBExp;
	private final AndListElements pAndList;
	private final OrListElements pOrList;
	private final ImplyListElements pImplyList;
	private final LeftElements pLeft;
	private final RightElements pRight;
	private final SpecElements pSpec;
	private final TaskElements pTask;
	private final LatencyElements pLatency;
	private final ThroughputElements pThroughput;
	private final ThroughputJitterElements pThroughputJitter;
	private final PipelineDepthElements pPipelineDepth;
	private final BufferUsageElements pBufferUsage;
	private final GapElements pGap;
	private final KVlistElements pKVlist;
	private final EqElements pEq;
	
	/**
	 * Terminal rules looked up by name in this grammar itself; the other terminals are delegated
	 * to gaTerminals.
	 */
	private final TerminalRule tTUNIT;
	private final TerminalRule tFLOAT;
	
	/**
	 * Grammar that every finder searches; it is set before any finder is created.
	 */
	private final Grammar grammar;

	/**
	 * Source of the shared terminal rules returned by getIDRule() through getANY_OTHERRule().
	 */
	private final TerminalsGrammarAccess gaTerminals;

	/**
	 * Guice supplies both arguments; the order of the assignments in this body matters as
	 * described below.
	 */
	@Inject
	public StreamDSLGrammarAccess(GrammarProvider grammarProvider,
		TerminalsGrammarAccess gaTerminals) {
		// Must come first: each finder's field initialisers call
		// StreamDSLGrammarAccess.this.getGrammar(), which reads this field. A finder created
		// before this line would look its rule up in a null grammar.
		this.grammar = internalFindGrammar(grammarProvider);
		this.gaTerminals = gaTerminals;
		// The finders do not read each other, so their order among these eighteen lines is free.
		// Each resolves its own rule while being built, so a mismatch between the grammar and the
		// captured positions fails here with ClassCastException or IndexOutOfBoundsException.
		this.pRoot = new RootElements();
		this.pObjectId = new ObjectIdElements();
		this.pBExp = new BExpElements();
		this.pAndList = new AndListElements();
		this.pOrList = new OrListElements();
		this.pImplyList = new ImplyListElements();
		this.pLeft = new LeftElements();
		this.pRight = new RightElements();
		this.pSpec = new SpecElements();
		this.pTask = new TaskElements();
		this.pLatency = new LatencyElements();
		this.pThroughput = new ThroughputElements();
		this.pThroughputJitter = new ThroughputJitterElements();
		this.pPipelineDepth = new PipelineDepthElements();
		this.pBufferUsage = new BufferUsageElements();
		this.pGap = new GapElements();
		this.pKVlist = new KVlistElements();
		this.pEq = new EqElements();
		// The cast requires TUNIT to be a terminal rule in the grammar; if a parser rule had that
		// name, the cast would throw.
		this.tTUNIT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.TUNIT");
		// FLOAT is looked up the same way as TUNIT; the Latency, Throughput, ThroughputJitter and
		// Gap finders all call it.
		this.tFLOAT = (TerminalRule) GrammarUtil.findRuleForName(getGrammar(), "nl.zenderix.trace.mtl.StreamDSL.FLOAT");
	}

	/**
	 * Starts from the grammar the provider returns for this class and, at each step, follows only
	 * the first entry of getUsedGrammars(), until it reaches a grammar named
	 * nl.zenderix.trace.mtl.StreamDSL. A grammar reachable only through a later entry is never visited.
	 * The result is null when the chain ends without a match or when the provider itself returns
	 * null.
	 */
	protected Grammar internalFindGrammar(GrammarProvider grammarProvider) {
		Grammar grammar = grammarProvider.getGrammar(this);
		while (grammar != null) {
			// The constant is on the left of equals, so a grammar whose getName() is null is
			// skipped, not thrown on.
			if ("nl.zenderix.trace.mtl.StreamDSL".equals(grammar.getName())) {
				return grammar;
			}
			List<Grammar> grammars = grammar.getUsedGrammars();
			if (!grammars.isEmpty()) {
				// For example, if the provider returns a grammar whose first used grammar is
				// StreamDSL, the loop's second pass matches and returns that one.
				grammar = grammars.iterator().next();
			} else {
				return null;
			}
		}
		// Reached only when grammar is null on entering the loop, so this always returns null.
		return grammar;
	}
	
	/**
	 * Read by each finder during its construction; it returns whatever internalFindGrammar found,
	 * which can be null.
	 */
	@Override
	public Grammar getGrammar() {
		return grammar;
	}
	

	/**
	 * Gives callers the injected terminals access itself, for terminal rules that this class does
	 * not pass through.
	 */
	public TerminalsGrammarAccess getTerminalsGrammarAccess() {
		return gaTerminals;
	}

	
	//Root:
	//	id=ObjectId b=BExp
	//;
	public RootElements getRootAccess() {
		// A cached finder; no grammar lookup happens after construction.
		return pRoot;
	}
	
	/**
	 * Returns the same ParserRule object as the finder holds, so identity comparisons with rules
	 * found elsewhere in the grammar model hold.
	 */
	public ParserRule getRootRule() {
		return getRootAccess().getRule();
	}
	
	//ObjectId:
	//	'Object' 'Identifier' id=STRING
	//;
	public ObjectIdElements getObjectIdAccess() {
		return pObjectId;
	}
	
	/**
	 * Reached from Root's child 0 as well as through this method, and both give the same
	 * ParserRule object.
	 */
	public ParserRule getObjectIdRule() {
		return getObjectIdAccess().getRule();
	}
	
	//BExp:
	//	s1=Spec | "NOT" s2=BExp | Left l=BExp (al=AndList | ol=OrList | il=ImplyList) Right
	//;
	public BExpElements getBExpAccess() {
		return pBExp;
	}
	
	/**
	 * The same rule object is the target of the three BExp calls inside BExpElements and of the
	 * calls in AndList, OrList and ImplyList; those calls are how the recursion is expressed.
	 */
	public ParserRule getBExpRule() {
		return getBExpAccess().getRule();
	}
	
	//AndList:
	//	"And" al=BExp;
	public AndListElements getAndListAccess() {
		return pAndList;
	}
	
	public ParserRule getAndListRule() {
		// AndList is called from only one place, branch 0 of BExp's operator choice.
		return getAndListAccess().getRule();
	}
	
	//OrList:
	//	"Or" ol+=BExp;
	public OrListElements getOrListAccess() {
		return pOrList;
	}
	
	public ParserRule getOrListRule() {
		// Called from branch 1 of BExp's operator choice.
		return getOrListAccess().getRule();
	}
	
	//ImplyList:
	//	"imply" il=BExp;
	public ImplyListElements getImplyListAccess() {
		return pImplyList;
	}
	
	public ParserRule getImplyListRule() {
		// Called from branch 2 of BExp's operator choice.
		return getImplyListAccess().getRule();
	}
	
	//Left:
	//	"("
	//;
	public LeftElements getLeftAccess() {
		return pLeft;
	}
	
	public ParserRule getLeftRule() {
		// The rule object behind the RuleCall at cGroup_2 index 0 in BExpElements.
		return getLeftAccess().getRule();
	}
	
	//Right:
	//	")"
	//;
	public RightElements getRightAccess() {
		return pRight;
	}
	
	public ParserRule getRightRule() {
		// The rule object behind the RuleCall at cGroup_2 index 3 in BExpElements.
		return getRightAccess().getRule();
	}
	
	//Spec:
	//	v=Latency | v=Throughput | v=ThroughputJitter | v=PipelineDepth | v=BufferUsage | v=Gap
	//;
	public SpecElements getSpecAccess() {
		return pSpec;
	}
	
	public ParserRule getSpecRule() {
		// The rule object reached from BExp's first branch; its six alternatives are captured in
		// SpecElements.
		return getSpecAccess().getRule();
	}
	
	//Task:
	//	"{" v=KVlist "}"
	//;
	public TaskElements getTaskAccess() {
		return pTask;
	}
	
	public ParserRule getTaskRule() {
		// Shared by all six specification rules; changing Task's shape affects the operands of
		// each of them.
		return getTaskAccess().getRule();
	}
	
	//Latency:
	//	'Latency' 'from' t1=Task 'to' t2=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
	//;
	public LatencyElements getLatencyAccess() {
		return pLatency;
	}
	
	public ParserRule getLatencyRule() {
		// Latency's two Task operands and FLOAT bounds are reached through getLatencyAccess().
		return getLatencyAccess().getRule();
	}
	
	//Throughput:
	//	'Throughput' 'of' t=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'least' lb=FLOAT) 'objects' 'per' tu=TUNIT 'for' 'a' 'window' 'of' w=INT
	//;
	public ThroughputElements getThroughputAccess() {
		return pThroughput;
	}
	
	public ParserRule getThroughputRule() {
		// Throughput and ThroughputJitter are distinct rule objects, even though their rule texts
		// share a prefix.
		return getThroughputAccess().getRule();
	}
	
	//ThroughputJitter:
	//	'Throughput' 'of' t=Task 'equals' b=FLOAT 'objects' 'per' tu=TUNIT 'with' 'a' 'Jitter' 'of' j=FLOAT jtu=TUNIT
	//;
	public ThroughputJitterElements getThroughputJitterAccess() {
		return pThroughputJitter;
	}
	
	public ParserRule getThroughputJitterRule() {
		return getThroughputJitterAccess().getRule();
	}
	
	//PipelineDepth:
	//	'Pipeline' 'Depth' 'between' t1=Task 'and' t2=Task 'is' 'at' 'least' d=INT;
	public PipelineDepthElements getPipelineDepthAccess() {
		return pPipelineDepth;
	}
	
	public ParserRule getPipelineDepthRule() {
		// PipelineDepth and BufferUsage capture the same positions, but each finder resolves its
		// own rule by name.
		return getPipelineDepthAccess().getRule();
	}
	
	//BufferUsage:
	//	'Buffer' 'Occupation' 'between' t1=Task 'and' t2=Task 'is' 'at' 'most' d=INT;
	public BufferUsageElements getBufferUsageAccess() {
		return pBufferUsage;
	}
	
	public ParserRule getBufferUsageRule() {
		return getBufferUsageAccess().getRule();
	}
	
	//Gap:
	//	'Gap' 'between' 'consecutive' t1=Task ('is' 'between' lb=FLOAT 'and' ub=FLOAT | 'is' 'at' 'most' ub=FLOAT) tu=TUNIT
	//;
	public GapElements getGapAccess() {
		return pGap;
	}
	
	public ParserRule getGapRule() {
		// Gap's elements sit one position earlier than Latency's after the Task, so code that
		// handles both must not reuse indices.
		return getGapAccess().getRule();
	}
	
	//KVlist:
	//	v+=Eq ("," v+=Eq)*;
	public KVlistElements getKVlistAccess() {
		return pKVlist;
	}
	
	public ParserRule getKVlistRule() {
		// The rule object reached from Task's child 1; its pairs come from the Eq rule.
		return getKVlistAccess().getRule();
	}
	
	//Eq:
	//	attName=STRING "=" attVal=STRING;
	public EqElements getEqAccess() {
		return pEq;
	}
	
	public ParserRule getEqRule() {
		// Both Eq calls in KVlistElements target this same rule object.
		return getEqAccess().getRule();
	}
	
	public TerminalRule getTUNITRule() {
		// Held directly rather than through a finder, because terminal rules have no finder class
		// here; it is used by the unit assignments in Latency, Throughput, ThroughputJitter and
		// Gap.
		return tTUNIT;
	} 
	
	public TerminalRule getFLOATRule() {
		// Used by every bound and rate assignment in the finders above, but not by PipelineDepth
		// or BufferUsage, which use INT.
		return tFLOAT;
	} 
	
	//terminal ID:
	//	"^"? ("a".."z" | "A".."Z" | "_") ("a".."z" | "A".."Z" | "_" | "0".."9")*
	//;
	public TerminalRule getIDRule() {
		// Delegates to gaTerminals, so the returned rule belongs to the terminals grammar rather
		// than to StreamDSL; none of the finders above calls ID.
		return gaTerminals.getIDRule();
	} 
	
	//terminal INT returns ecore::EInt:
	//	"0".."9"+
	//;
	public TerminalRule getINTRule() {
		// Used by the window size in Throughput and by d in PipelineDepth and BufferUsage.
		return gaTerminals.getINTRule();
	} 
	
	//terminal STRING:
	//	"\""->"\"" | "'"->"'"
	//;
	public TerminalRule getSTRINGRule() {
		// Used by ObjectId's id and by both sides of Eq; its rule text accepts either double or
		// single quotes.
		return gaTerminals.getSTRINGRule();
	} 
	
	//terminal ML_COMMENT:
	//	"/*"->"*/"
	//;
	public TerminalRule getML_COMMENTRule() {
		// No finder in this class calls this rule; it is passed through from gaTerminals
		// unchanged.
		return gaTerminals.getML_COMMENTRule();
	} 
	
	//terminal SL_COMMENT:
	//	"//" !("\n" | "\r")* ("\r"? "\n")?;
	public TerminalRule getSL_COMMENTRule() {
		// Passed through from gaTerminals like the block-comment rule; no finder here calls it.
		return gaTerminals.getSL_COMMENTRule();
	} 
	
	//terminal WS:
	//	" " | "\t" | "\r" | "\n";
	public TerminalRule getWSRule() {
		// No finder here calls WS; the rule is returned from gaTerminals unchanged.
		return gaTerminals.getWSRule();
	} 
	
	//terminal ANY_OTHER:
	//	.;
	public TerminalRule getANY_OTHERRule() {
		// Per its rule text it matches any single character; no finder here calls it, and like the
		// other delegated terminals it comes from gaTerminals.
		return gaTerminals.getANY_OTHERRule();
	}
}
