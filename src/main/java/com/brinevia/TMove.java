/*
 * Represents a multi-hop move as a singly linked list. Each node holds one board Point, and To
 * points to the next node, or is null on the last one. toString writes the chain as
 * "(x,y)->(x,y)…", and StrToMove parses that format back into a fresh chain without reading this
 * object's fields.
 */
package com.brinevia;

import anywheresoftware.b4a.BA;

//Sequential move
@BA.ShortName("TMove")
public class TMove 
{
	 Point Pos;
	 TMove To;
	 public void initialize()
	 {
		 //Nothing
	 }
	 public void initialize(TMove  to,Point pos)
	 {
		 this.Pos=pos;
		 this.To=to;
	 }
	 public TMove()
	 {
		 
	 }
	 public TMove(TMove to,Point pos)
	 {
		 this.Pos=pos;
		 this.To=to;
	 }
	 /**
	  * Splits on "->" and builds one node per part, head first. For example, "(0,0)->(2,2)" gives
	  * (0,0) linked to (2,2).
	  */
	 public TMove StrToMove(String str)
	 {
		 TMove top=null;
		 if(str!="")
		 {
			 String []parts=str.split("->");
			 
			 // A text without "->" yields null, so a parsed move always has at least two points.
			 if(parts.length==1) 
				 return null; //invalid
			 top=new TMove();
			 TMove mov=top;
			 for(int i=0;i<parts.length;i++)
			 {
				 String part=parts[i];
				 
				 if(part.length()<2)
					 return null;
				 // Drops the first and last characters, the parentheses, and splits the rest on a
				 // comma. For example, "(5,4)" becomes x=5, y=4. A non-numeric value throws
				 // NumberFormatException.
				 String []pos=part.trim().substring(1,part.length()-1).split(",");
				 if(pos.length==1)
					 return null;
				 int x=Integer.parseInt(pos[0]);
				 int y=Integer.parseInt(pos[1]);
				 mov.Pos=new Point(x,y);
				 // Only the last part ends the chain. Every earlier node gets an empty successor
				 // that the next iteration fills.
				 if(i==parts.length-1)
					 mov.To=null;
				 else
					 mov.To=new TMove();
				 mov=mov.To;
			 }
			 
			 
			
		 }
		 return top;
	 }
	 /**
	  * Recurses along To. A node with a null Pos ends the text there, and the text is empty if the
	  * head itself has none.
	  */
	 public String toString()
	 {
		 
		 String res="";
		 if(this.Pos==null)
			 return res;
		 res="("+Pos.x+","+Pos.y+")";
		 if(this.To!=null)
			 res=res+"->"+To.toString();
		 return res;
	 }
	public TMove getTo() {
		return To;
	}
	public void setTo(TMove to) {
		this.To = to;
	}
	public Point getPos() {
		return Pos;
	}
	public void setPos(Point pos) {
		this.Pos = pos;
	}
}
