/*
 * Grants the bought goods once a payment is verified, by mapping the item's index onto a StoreBuy
 * call. Indexes 0 to 4 are handled, and any other index grants nothing.
 */
package com.alvonix.game.jelly.payutils;

import android.content.Context;

import com.alvonix.game.jelly.utils.StoreBuy;

public class JellyPaymentReceiver extends FelpayReceiver{
    
	public StoreBuy mStoreBuy;
	/**
	 * The StoreBuy instance is fetched before the grant runs because the Thread body reads the
	 * field.
	 */
	public void paidSuccess(Context context, PayItem paidItem)
    {
		mStoreBuy=StoreBuy.getInstance(context);
		updateToServer(context, paidItem.index);
    }
	private void updateToServer(final Context ctx, final int index)
	{
		try{
			Thread t=new Thread()
			{
				 public void run() 
				 {
					 try{
						 // 0 removes ads, 1, 2 and 3 add 10, 25 and 50 hints, and 4 unlocks the
						 // big level pack.
						 if(index==0)
							mStoreBuy.buyAdsFree();  
						 else if(1==index)
						   mStoreBuy.BuyHint(10);
						 else if(2==index)
						   mStoreBuy.BuyHint(25);
						 else if(3==index)
						   mStoreBuy.BuyHint(50);						
						 else if(4==index)
						   mStoreBuy.buyBigLevel8();
					 }
					 catch(Exception e)
					 {
						 e.printStackTrace();
						 // Any exception thrown by a StoreBuy call is caught here, so it never
						 // reaches the outer catch.
						 saveFailed(ctx, index);
					 }
				 }
			};
			// Run on the receiver's (main) thread: buyAdsFree hides the game's ad views.
			t.run();
		}
		catch(Exception e)
		{
			e.printStackTrace();
			saveFailed(ctx, index);
		}
		
	}
	private void saveFailed(Context ctx, int index)
	{
	}
}
